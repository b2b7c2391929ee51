/*
 * Writes an error and its stack trace to the Android log with Log.e, under the tag the caller
 * passes.
 */
package com.example.ui.util;

import android.util.Log;

/**
 * Error logging for the recorder and other library code.
 */
public class Logger {

    private Logger() {
    }

    public static void logErrorException(Exception e, String tag, String message) {
        Log.e(tag, message, e);
    }
}
