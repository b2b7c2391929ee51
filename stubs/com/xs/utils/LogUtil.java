/*
 * Stands in for the speech-evaluation SDK's com.xs.utils.LogUtil (served by no registry): the
 * engine's log lines, printed only after setOutputLog(true).
 */
package com.xs.utils;

import android.util.Log;

public class LogUtil {

    private static boolean outputLog;

    public static void setOutputLog(boolean output) {
        outputLog = output;
    }

    public static void w(String tag, String msg) {
        if (outputLog) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (outputLog) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        e("SingEngine", msg);
    }
}
