/*
 * Reports whether the device's active network is connected, or connected or connecting, using the
 * app context's connectivity service; either check is false when that service or an active network
 * is absent.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) U.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isConnectedOrConnecting() {
        NetworkInfo info = activeNetwork();
        // Also true while a connection is still being set up, unlike isConnected.
        return info != null && info.isConnectedOrConnecting();
    }
}
