/*
 * Shows a list of mod entries as RecyclerView cards, each with a title, description, versions, an
 * image loaded with Picasso, and a detail button. Each row's block is sized from the screen
 * height, which is measured once in the constructor. Tapping the button starts ModDetailActivity
 * with the entry's title, image URL, temporary JSON URL and an already formatted size.
 */
package mods.minecraft.funbaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mods.minecraft.funbaster.R;
import mods.minecraft.funbaster.activities.ModDetailActivity;
import mods.minecraft.funbaster.interfaces.Constants;
import mods.minecraft.funbaster.models.ModAddonCategoryModel;
import mods.minecraft.funbaster.utils.FileUtils;

public class ModCategoryAdapter extends RecyclerView.Adapter<ModCategoryAdapter.ViewHolder> implements Constants {

    private Context context;

    private List<ModAddonCategoryModel> modAddonList;

    /**
     * Height in pixels of the default display, read once here and reused by every bind.
     */
    private int displayHeight;

    public ModCategoryAdapter(Context context, List<ModAddonCategoryModel> modAddonList) {
        this.context = context;
        this.modAddonList = modAddonList;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        this.displayHeight = display.getHeight();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        LinearLayout linearLayoutBlock;

        ImageView image;

        TextView version;

        Button btnDetail;

        TextView description;

        /**
         * Looks up each child once per inflated row so binding avoids repeated findViewById calls;
         * an id missing from the layout leaves its field null, which onBindViewHolder checks
         * before use.
         */
        ViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title);
            linearLayoutBlock = view.findViewById(R.id.linear_layout_block);
            image = view.findViewById(R.id.image);
            version = view.findViewById(R.id.version);
            btnDetail = view.findViewById(R.id.btn_detail);
            description = view.findViewById(R.id.description);
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mod, parent, false);

        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Guards against a negative position such as RecyclerView.NO_POSITION (-1) before the list
        // is indexed.
        if (position < 0) {
            return;
        }

        if (holder.linearLayoutBlock != null) {
            // Sets the block to a fifth of the display height, for example 1920 px gives 384 px
            // per row.
            holder.linearLayoutBlock.getLayoutParams().height = displayHeight / 5;
        }

        if (modAddonList.get(position) != null) {

            // Formatted once per bind and captured by the click listener below, so the detail
            // screen receives the display string rather than the raw size.
            String size = FileUtils.formatSizeFile(modAddonList.get(position).getSize());

            if (holder.title != null) {
                holder.title.setText(modAddonList.get(position).getTitle());
            }

            if (holder.description != null) {
                holder.description.setText(modAddonList.get(position).getDescr());
            }

            if (holder.version != null) {
                holder.version.setText(modAddonList.get(position).getVersions());
            }

            if (holder.image != null) {
                // RGB_565 uses two bytes per pixel instead of four, halving the memory of each
                // list thumbnail; the placeholder color fills the view until the image arrives.
                Picasso.with(context)
                        .load(modAddonList.get(position).getImageUrl())
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.color.color_load_image)
                        .into(holder.image);
            }

            if (holder.btnDetail != null) {
                holder.btnDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ModDetailActivity.class);
                        // TAG_NAME, TAG_URL_IMAGE and TAG_SIZE are the same keys that
                        // ModPreviewFragment.newInstance stores in its arguments.
                        intent.putExtra(TAG_NAME, modAddonList.get(position).getTitle());
                        intent.putExtra(TAG_URL_IMAGE, modAddonList.get(position).getImageUrl());
                        intent.putExtra(TAG_TMP_JSON, modAddonList.get(position).getTmpJsonUrl());
                        // This is the formatted string built above, not the model's raw size.
                        intent.putExtra(TAG_SIZE, size);

                        context.startActivity(intent);
                    }
                });
            }
        }

    }

    public int getItemCount() {
        // The row count follows the list the caller passed in, since the adapter keeps that
        // reference.
        return modAddonList.size();
    }

}
