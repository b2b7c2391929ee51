/*
 * Reads display size, the SIM operator name, the connected Wi-Fi and the first DNS server, all as
 * static calls. Each network reader returns a fixed fallback instead of throwing when the system
 * service or value is not available.
 */
package com.example.ui.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

/**
 * Screen sizes and network facts of the device, for layouts and the network check.
 */
public class DeviceUtil {

    /** Returned by getOperatorName when no SIM information can be read. */
    private static final String NO_SIM_INFO = "没有获取到sim卡信息,请开启权限";

    private DeviceUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getDisplayWidth(Context context) {
        // Same value as getScreenWidthMetrics.
        return metrics(context).widthPixels;
    }

    public static int getScreenWidthMetrics(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightMetrics(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * The SIM operator's name, or a request to grant the permission when none can be read.
     */
    public static String getOperatorName(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service counts like an empty name.
            String name = manager == null ? null : manager.getSimOperatorName();
            return TextUtils.isEmpty(name) ? NO_SIM_INFO : name;
        } catch (SecurityException e) {
            return NO_SIM_INFO;
        }
    }

    private static WifiInfo wifiInfo(Context context) {
        // Taken from the application context so the service holds no reference to an Activity.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    /**
     * Signal strength of the connected Wi-Fi in dBm.
     */
    public static int getWifiRssi(Context context) {
        WifiInfo info = wifiInfo(context);
        // 0 means no Wi-Fi information; real readings are negative, such as -55.
        return info == null ? 0 : info.getRssi();
    }

    /**
     * Name of the connected Wi-Fi, without the quotes the system puts around it.
     */
    public static String getWifiSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null) {
            return "";
        }
        // "\"Home\"" becomes "Home"; a lone quote character is left as it is, since the length
        // must exceed 1.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The first DNS server of the system properties, or an empty string when it is not readable.
     */
    public static String getSystemDnsServer() {
        try {
            // SystemProperties is hidden from the SDK, so it is reached by reflection; any
            // failure, such as the class or method being missing, gives "".
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String dns = (String) get.invoke(null, "net.dns1");
            // A null from the property read becomes "".
            return dns == null ? "" : dns;
        } catch (Exception e) {
            return "";
        }
    }
}
