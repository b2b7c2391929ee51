/*
 * Classifies the current connection by scanning each network the ConnectivityManager reports;
 * isNetworkConnected is true for any code but 0.
 */
package com.fenvolio.im.frame.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	// 0: no network, 1: WIFI, 2: cmwap, 3: other mobile network
	public static int getNetworkType(Context context) {
		int netType = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return netType;
		}
		// The first connected Wi-Fi or mobile entry in the array decides the result; connected
		// networks of other types are passed over, and if none qualifies 0 stays.
		NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
		if (networkInfos != null) {
			for (int i = 0; i < networkInfos.length; i++) {
				if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
					if (networkInfos[i].getType() == ConnectivityManager.TYPE_WIFI) {
						netType = 1;
						break;
					} else if (networkInfos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
						String extraInfo = networkInfos[i].getExtraInfo();
						// Extra info is matched case-insensitively against the two cmwap names;
						// null extra info falls to 3.
						if ("cmwap".equalsIgnoreCase(extraInfo) || "cmwap:gsm".equalsIgnoreCase(extraInfo)) {
							netType = 2;
						} else {
							netType = 3;
						}
						break;
					}
				}
			}
		}
		return netType;
	}

	public static boolean isNetworkConnected(Context context) {
		if (getNetworkType(context) != 0) {
			return true;
		} else {
			return false;
		}
	}
}
