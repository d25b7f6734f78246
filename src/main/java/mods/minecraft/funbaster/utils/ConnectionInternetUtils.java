/*
 * Reports whether the device currently has a usable network connection, using the connectivity
 * system service.
 */
package mods.minecraft.funbaster.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionInternetUtils {

    public static boolean internetEnabled(Context context) {

        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network and gives false; a connected network still gives
        // false if it is not available.
        NetworkInfo info = mgr.getActiveNetworkInfo();

        if (info == null)
        {
            return false;
        }
        else if (!info.isConnected()) {
               return false;
        }
        else
        {
            return info.isAvailable();
        }
    }
}
