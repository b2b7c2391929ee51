/*
 * Stands in for the speech-evaluation SDK's com.xs.utils.LocalLog (served by no registry): the
 * engine's error log, printed and, once switched on, appended to a file in the log folder.
 */
package com.xs.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LocalLog {

    private static String tag = "LocalLog";
    private static String fileName = "log";
    private static String logPath;
    private static boolean print;
    private static boolean write;

    public static void setDefalutTag(String defaultTag) {
        tag = defaultTag;
    }

    public static void setFileName(String name) {
        fileName = name;
    }

    public static void setLogPath(String path) {
        logPath = path;
    }

    public static void switchLog(boolean printLog, boolean writeLog) {
        print = printLog;
        write = writeLog;
    }

    public static void e(String msg) {
        e(tag, msg);
    }

    public static synchronized void e(String logTag, String msg) {
        if (print) {
            Log.e(logTag, msg);
        }
        if (write && logPath != null) {
            try (FileWriter writer = new FileWriter(new File(logPath, fileName + ".txt"), true)) {
                writer.write(logTag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.e(tag, "LocalLog: " + e);
            }
        }
    }
}
