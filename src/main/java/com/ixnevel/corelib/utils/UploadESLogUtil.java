/*
 * Every overload builds one debug line starting with "es log:" through LogUtils, naming each
 * argument so the values can be told apart in the log.
 */
package com.ixnevel.corelib.utils;

import java.util.Arrays;

/**
 * Records the module's diagnostic events (answer uploads, VIP state, network checks). Their log
 * service cannot be had here, so they go to the device log.
 */
public class UploadESLogUtil {

    public static void uploadToES(String id, int type, int flag, int source, String... params) {
        // Arrays.toString lists the varargs as "[a, b]", and prints "null" for a null array.
        LogUtils.debug("es log: id=" + id + " type=" + type + " flag=" + flag + " source=" + source
                + " params=" + Arrays.toString(params));
    }

    public static void uploadToES(String netInfo, String signalDbm, String dnsServer, String netResult,
                                  String serverResult, String evalResult) {
        LogUtils.debug("es log: net=" + netInfo + " signal=" + signalDbm + " dns=" + dnsServer + " netResult="
                + netResult + " serverResult=" + serverResult + " evalResult=" + evalResult);
    }

    public static void uploadForVip(String tag, int isVip) {
        // isVip is logged as the raw int it was given.
        LogUtils.debug("es log: " + tag + " isVip=" + isVip);
    }
}
