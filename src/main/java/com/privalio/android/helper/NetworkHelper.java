/*
 * Asks ConnectivityManager for the active network and answers whether it is connected or is
 * cellular. Both checks share that lookup, which yields null when there is no active network or no
 * connectivity service, and both then answer false.
 */
package com.privalio.android.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network connection.
 */
public class NetworkHelper {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the active connection is a cellular one (not Wi-Fi).
     */
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the type is tested here, not isConnected.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
