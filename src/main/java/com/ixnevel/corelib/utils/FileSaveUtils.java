/*
 * Each path helper creates its folder before returning, so callers can write the file straight
 * away. Only the folder is made here, never the file.
 */
package com.ixnevel.corelib.utils;

import android.content.Context;

import com.xs.utils.AiUtil;

import java.io.File;

/**
 * Where dubbing videos are saved: the original videos and the user's dubbed versions.
 */
public class FileSaveUtils {

    private static String path(Context context, String folder, String name) {
        File dir = new File(AiUtil.getFilesDir(context), folder);
        dir.mkdirs();
        // Returns the path even when mkdirs failed.
        return new File(dir, name).getPath();
    }

    public static String getOrgVideoPath(Context context, String name) {
        return path(context, "dubbing/org", name);
    }

    public static String getExercisePath(Context context, String name) {
        return path(context, "dubbing/exercise", name);
    }

    public static boolean isFileExists(String path) {
        // A null path gives false instead of throwing; the same holds in deleteFile.
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
