/*
 * Asks the platform's ConnectivityManager for the active network on every call; no state is kept,
 * so each answer reflects the moment of the call.
 */
package com.ixnevel.corelib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnerex.mrouter.account.AppConfig;

/**
 * The device's connectivity, as the platform reports it.
 */
public class XSNetUtils {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) AppConfig.getInstance().getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network gives null, and every caller treats that as
        // offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetAvailableFast() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifiState() {
        NetworkInfo info = activeNetwork();
        // Only a connected Wi-Fi network counts, so mobile data gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Whether the evaluation engine can be reached: the engine answers through the device's
     * connection, so whenever it is online.
     */
    public static boolean reachEngineHost() {
        return isNetAvailableFast();
    }
}
