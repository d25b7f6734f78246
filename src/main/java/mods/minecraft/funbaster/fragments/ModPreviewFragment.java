/*
 * Shows a mod's name, size and image, with a download button and an instruction button. Everything
 * it shows comes from the arguments Bundle built in newInstance, which Android keeps when the
 * fragment is recreated, so initView and onClick read from there instead of from fields. A
 * download is handed to the system DownloadManager, and the first one also shows a one-time dialog
 * tracked through SharedUtils.
 */
package mods.minecraft.funbaster.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import mods.minecraft.funbaster.R;
import mods.minecraft.funbaster.activities.ModInstructionActivity;
import mods.minecraft.funbaster.utils.DialogUtils;
import mods.minecraft.funbaster.utils.SharedUtils;

public final class ModPreviewFragment extends BaseFragment implements View.OnClickListener {

    public static ModPreviewFragment newInstance(String modName, String modImageUrl, String modSize, String modDownloadUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_NAME, modName);
        bundle.putString(TAG_URL_IMAGE, modImageUrl);
        bundle.putString(TAG_SIZE, modSize);
        bundle.putString(TAG_FILE_DOWNLOAD_URL, modDownloadUrl);

        ModPreviewFragment fragment = new ModPreviewFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // view must be assigned before initView runs, because initView looks up every child
        // through it.
        view = inflater.inflate(R.layout.fragment_mod_preview, container, false);
        initView();

        return view;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_instruction:
                Intent intent = new Intent(activity, ModInstructionActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_download:

                String url = getArguments().getString(TAG_FILE_DOWNLOAD_URL);

                DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The file name is the text after the last slash, so a URL ending in
                // "/addons/castle.mcaddon" saves as "castle.mcaddon". With no slash, lastIndexOf
                // gives -1 and the whole string is used.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, url.substring(url.lastIndexOf("/") + 1, url.length()));
                // Enqueueing returns at once; the system service performs the transfer into the
                // public Downloads directory.
                downloadmanager.enqueue(request);

                int downloadCount = SharedUtils.getInt(SharedUtils.INT.FIRST_DOWNLOAD_MOD);
                // A stored value of 0 means no download has been started yet. It is set to 1
                // before the dialog is shown, so later downloads skip the dialog.
                if (downloadCount == 0) {
                    SharedUtils.setInt(SharedUtils.INT.FIRST_DOWNLOAD_MOD, 1);
                    DialogUtils.showFirstDownloadDialog(activity);
                }
                break;
        }
    }

    private void initView() {

        TextView txtModName = view.findViewById(R.id.txt_mod_name);
        String name = getArguments().getString(TAG_NAME);
        txtModName.setText(name);

        TextView txtModSize = view.findViewById(R.id.txt_mod_size);
        String modSize = getArguments().getString(TAG_SIZE);
        // The size string from the arguments is substituted into the in_mod_size format resource.
        String modSizeFormat = String.format(getString(R.string.in_mod_size), modSize);
        txtModSize.setText(modSizeFormat);

        ImageView modImage = view.findViewById(R.id.mod_image);

        String imageUrl = getArguments().getString(TAG_URL_IMAGE);

        Picasso.with(activity)
                .load(imageUrl)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.color.color_load_image)
                .into(modImage);

        // Both buttons go to this fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.btn_download).setOnClickListener(this);
        view.findViewById(R.id.btn_instruction).setOnClickListener(this);
    }

}
