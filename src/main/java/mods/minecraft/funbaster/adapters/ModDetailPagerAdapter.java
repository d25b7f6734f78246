/*
 * Builds the tabs of a mod's detail screen from one detail model: a description page, an optional
 * recipe page, and a preview page with the download data. Whether the recipe HTML is empty decides
 * the layout: two tabs when it is empty, three when it is not. getCount, getItem and getPageTitle
 * each repeat that check, so any change to the tab set must be made in all three.
 */
package mods.minecraft.funbaster.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import mods.minecraft.funbaster.fragments.HtmlContentFragment;
import mods.minecraft.funbaster.fragments.ModPreviewFragment;
import mods.minecraft.funbaster.interfaces.Constants;
import mods.minecraft.funbaster.models.ModAddonDetailModel;

public class ModDetailPagerAdapter extends FragmentStatePagerAdapter implements Constants {

    private String mName;
    private String mImageUrl;
    private Context context;
    private ModAddonDetailModel modAddonDetailModel;

    public ModDetailPagerAdapter(Context context, FragmentManager fm, ModAddonDetailModel modAddonDetailModel, String name, String imageUrl) {
        super(fm);
        mName = name;
        mImageUrl = imageUrl;
        this.context = context;
        this.modAddonDetailModel = modAddonDetailModel;
    }

    public Fragment getItem(final int position) {

        // Without a recipe, position 0 is the description and position 1 is the preview.
        if (TextUtils.isEmpty(modAddonDetailModel.getHtmlRecipe())) {
            if (position == 0) {
                return HtmlContentFragment.newInstance(modAddonDetailModel.getHtmlDescr());
            }
            else {
                return ModPreviewFragment.newInstance(mName, mImageUrl, modAddonDetailModel.getSize(), modAddonDetailModel.getUrlFile());
            }
        }
        else {
            // With a recipe, positions run description 0, recipe 1, preview 2.
            if (position == 0) {
                return HtmlContentFragment.newInstance(modAddonDetailModel.getHtmlDescr());
            }
            else if (position == 1) {
                return HtmlContentFragment.newInstance(modAddonDetailModel.getHtmlRecipe());
            }
            else {
                return ModPreviewFragment.newInstance(mName, mImageUrl, modAddonDetailModel.getSize(), modAddonDetailModel.getUrlFile());
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The position indexes a title resource array directly, so MOD_TITLE_TAB_NOT_RECIEPES
        // needs at least two entries and MOD_TITLE_TAB at least three, both in tab order.
        return TextUtils.isEmpty(modAddonDetailModel.getHtmlRecipe()) ? context.getString(MOD_TITLE_TAB_NOT_RECIEPES[position]) : context.getString(MOD_TITLE_TAB[position]);
    }

    @Override
    public int getCount() {
        return TextUtils.isEmpty(modAddonDetailModel.getHtmlRecipe()) ? 2 : 3;
    }
}
