/*
 * Reports whether an active network is connected.
 */
package fire.star.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a working network connection.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as unavailable.
        // Needs the ACCESS_NETWORK_STATE permission.
        return info != null && info.isConnected();
    }
}
