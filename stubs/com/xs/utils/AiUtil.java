/*
 * Stands in for the speech-evaluation SDK's com.xs.utils.AiUtil (served by no registry): the
 * engine's folders and files. Its files folder is the app's external files folder when there is
 * one, else the internal one.
 */
package com.xs.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AiUtil {

    public static File getFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File externalFilesDir(Context context) {
        return getFilesDir(context);
    }

    /**
     * Creates the file and its folders when missing.
     */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            LogUtil.e("AiUtil", "createFile: " + e);
        }
        return file;
    }

    /**
     * Copies the asset to the files folder and returns its path, or null when there is no such
     * asset.
     */
    public static String getFilePathFromAssets(Context context, String name) {
        File file = new File(getFilesDir(context), name);
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return file.getPath();
        } catch (IOException e) {
            LogUtil.e("AiUtil", "getFilePathFromAssets: " + e);
            return null;
        }
    }
}
