/*
 * Sends every line to the platform log under one tag, and String.valueOf turns a null message into
 * "null", so Log never receives null.
 */
package com.ixnevel.corelib.utils;

import android.util.Log;

/**
 * Log lines of the English module under one tag.
 */
public class LogUtils {

    private static final String TAG = "galnerex";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
