/*
 * Turns a folder name into a path under galnerex inside the folder given by
 * FileDownloadEntity.getFilesDir, creating the folder on every call. The getters differ only in
 * the name, where the context comes from and whether a separator is added.
 */
package com.galnerex.mrouter.account;

import android.content.Context;

import com.ixnevel.corelib.entity.FileDownloadEntity;

import java.io.File;

/**
 * Folders of the English module under the app's files folder; each is created when asked for.
 * All but {@link #getRecordDir} end with a separator.
 */
public class PathManager {

    private static String dir(Context context, String name) {
        File dir = new File(FileDownloadEntity.getFilesDir(context), "galnerex/" + name);
        // The result is ignored because false also means the folder already exists; the path is
        // returned either way.
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * Files downloaded without a folder of their own.
     */
    public static String getRecordDir(Context context) {
        // Has no trailing separator, unlike the others: ".../galnerex/download" against
        // ".../galnerex/task/", so callers must join file names differently.
        return dir(context, "download");
    }

    /**
     * The user's own recordings.
     */
    public static String getMyRecordDir() {
        // Takes its context from AppConfig, so AppConfig.init must have run.
        return dir(AppConfig.getInstance().getApplication(), "record") + File.separator;
    }

    /**
     * Audio of tasks and answers downloaded from the server.
     */
    public static String getTaskRecordDownloadDir() {
        return dir(AppConfig.getInstance().getApplication(), "task") + File.separator;
    }

    public static String getRecordDownloadDir(Context context) {
        return dir(context, "h5") + File.separator;
    }

    public static String getMockExamDir(Context context) {
        return dir(context, "mockexam") + File.separator;
    }

    public static String getVideoRecordDir(Context context) {
        return dir(context, "video") + File.separator;
    }
}
