/*
 * Holds log settings in one static instance. init builds a fresh one, replacing any earlier one,
 * and the setters chain, as in init(context, dir).setLogEnabled(true).setSaveToFile(false).
 */
package com.fenvolio.im.livecast;

import android.content.Context;

/**
 * The app's log settings, made once at start: the log directory, whether logging is on and
 * whether logs are also saved to files.
 */
public class AppLogger {

    private static AppLogger instance;

    final Context context;
    final String logDir;
    /**
     * Both flags start false until their setters run, so logging stays off after a bare init.
     */
    boolean logEnabled;
    boolean saveToFile;

    private AppLogger(Context context, String logDir) {
        this.context = context;
        this.logDir = logDir;
    }

    public static AppLogger init(Context context, String logDir) {
        instance = new AppLogger(context, logDir);
        return instance;
    }

    public AppLogger setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public AppLogger setSaveToFile(boolean saveToFile) {
        this.saveToFile = saveToFile;
        return this;
    }

    /**
     * Nothing is held back: each log line goes out as it is written.
     */
    public static void flush() {
    }
}
