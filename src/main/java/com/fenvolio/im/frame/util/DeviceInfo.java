/*
 * Reports device identity values taken from the platform build info, system properties read by
 * reflection, and network interfaces. The serial lookup tries several sources in turn and stops at
 * the first non-blank one, and on newer releases it keeps a generated identifier in preferences.
 * The MAC lookup returns a fixed fallback string whenever no hardware address can be read. Every
 * method is static and no state is kept in the class.
 */
package com.fenvolio.im.frame.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.fenvolio.im.frame.C2HW_Application;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.UUID;

/**
 * 用于获取 设备 序列号以及型号
 */

public class DeviceInfo {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Sources in order: a vendor property when the brand matches, the gsm.serial property, then a
     * source chosen by SDK level. A non-blank value from an earlier source wins, so on any release
     * a filled gsm.serial beats the stored or platform serial.
     */
    public static String getSerialNumber() {
        String serial = null;
        if (Build.BRAND.contains("Lenovo")) {
            try {
                // SystemProperties is not in the public SDK, so it is reached by reflection; any
                // failure is printed and leaves serial null.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                // get is a static method, so the class object passed as receiver is ignored.
                serial = (String) get.invoke(c, "gsm.lenovosn2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A blank or null vendor value falls through to the generic property below.
            if (serial != null && !serial.trim().isEmpty()) {
                return serial;
            }
        }
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "gsm.serial");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The platform serial is logged whatever source ends up being returned.
        Logger.verbose("Build.SERIAL: " + Build.SERIAL);
        if (serial != null && !serial.trim().isEmpty()) {
            return serial;
        }
        // On Q and later a random UUID is made on the first call and stored under DEVICEID, so
        // later calls return the same value for as long as that preference stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            serial = PreferenceUtils.getString2(C2HW_Application.getAppContext(), "DEVICEID", "");

            // The "" default from getString2 is how a missing stored value is detected.
            if ("".equals(serial)) {
                //如果不存在，生成唯一序列号，并保存到SharedPrefsUtils中
                Logger.verbose("SharedPrefsUtils保存的值：" + "为空");
                serial = UUID.randomUUID().toString();
                PreferenceUtils.putString(C2HW_Application.getAppContext(), "DEVICEID", serial);
            } else {
                Logger.verbose("SharedPrefsUtils保存的值：" + serial);
            }
            Logger.verbose("serial: " + serial);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // On O through P the serial needs READ_PHONE_STATE; without it the method returns ""
            // rather than "nothing".
            if (ContextCompat.checkSelfPermission(C2HW_Application.getAppContext(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            serial = Build.getSerial();
        } else {
            serial = Build.SERIAL;
        }

        // "nothing" is returned only when the chosen platform source gives null or blank.
        if (serial != null && !serial.trim().isEmpty()) {
            return serial;
        }
        return "nothing";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getMacAddress() {
        StringBuffer result = new StringBuffer();

        try {
            // eth1 is preferred; wlan0 is tried only when eth1 does not exist.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) return "02:00:00:00:00:02";
            byte[] addr = networkInterface.getHardwareAddress();
            if (addr == null) return "02:00:00:00:00:02";
            for (byte b : addr) {
                // Each byte is formatted unsigned in two hex digits, e.g. bytes 0x0A and -85 give
                // "0A:AB:" before the trailing colon is dropped.
                result.append(String.format("%02X:", b));
            }
            // An empty address array leaves the buffer empty, so "" is returned rather than the
            // fallback.
            if (result.length() > 0) {
                result.deleteCharAt(result.length() - 1);
            }
            return result.toString();


        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:02";
    }

    public static String getDisplayVersion(){
        return Build.DISPLAY;
    }
}
