/*
 * Shows a one-button dialog with the first-download message; the OK button has no listener, so
 * pressing it only closes the dialog.
 */
package mods.minecraft.funbaster.utils;

import android.app.AlertDialog;
import android.content.Context;

import mods.minecraft.funbaster.R;

public class DialogUtils {
    public static void  showFirstDownloadDialog(Context c){
        AlertDialog alertDialog = new AlertDialog.Builder(c)
                .setMessage(R.string.dialog_mod_first_download)
                .setPositiveButton(R.string.btn_ok, null)
                .create();
        alertDialog.show();
    }
}
