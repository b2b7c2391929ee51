/*
 * Turns connectivity-change broadcasts into a numeric state pushed to one static callback: 0 for
 * Wi-Fi, 1 for mobile, 2 when the reported network is not connected or not available. The callback
 * lives in a static field, so every instance of this receiver reports to the same listener, and
 * setting it to null silences all reports. A connected and available network of any other type
 * produces no call at all.
 */
package com.ixnevel.corelib.core.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "ConnectionChangeReceiver";

    /**
     * Static and shared by every receiver instance; it may be null at any moment, so each use
     * below checks it first.
     */
    public static NetChangeInterface mNetChangeCallback;

    public static void setNetChangeCallback(NetChangeInterface netChangeCallback) {
        mNetChangeCallback = netChangeCallback;
    }


    // 回调值：0 表示WIFI，1 表示移动网络，2 表示无网络
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // If the extra is missing, nothing is reported, not even state 2.
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                // Both conditions must hold; for example, a Wi-Fi network in state CONNECTING, or
                // a CONNECTED one that is not available, takes the else branch and reports 2.
                if (isConnected && networkInfo.isAvailable()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (null != mNetChangeCallback) {
                            mNetChangeCallback.onNetChangeListener(0);
                        }
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if (null != mNetChangeCallback) {
                            mNetChangeCallback
                                    .onNetChangeListener(1);
                        }
                    }
                } else {
                    if (null != mNetChangeCallback) {
                        mNetChangeCallback.onNetChangeListener(2);
                    }
                }
            }
        }
    }

}
