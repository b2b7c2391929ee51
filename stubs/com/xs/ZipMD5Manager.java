/*
 * Stands in for the speech-evaluation SDK's com.xs.ZipMD5Manager (served by no registry): unpacks
 * the on-device evaluation resources, a zip among the app's assets, into a folder.
 */
package com.xs;

import android.content.Context;

import com.constraint.OffLineSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipMD5Manager {

    private final Context context;
    private OnUnzipError onUnzipError;

    public ZipMD5Manager(Context context) {
        this.context = context;
    }

    public void setOnUzipErrorListener(OnUnzipError onUnzipError) {
        this.onUnzipError = onUnzipError;
    }

    /**
     * Unpacks the asset zipName into a folder of that name under the app's files folder.
     */
    public String unzipResourceFile(String zipName, OffLineSource source, DecErrorCallback callback) {
        return unzipResourceFile(zipName, new File(context.getFilesDir(), zipName.replaceAll("\\.[^.]*$", "")).getPath(),
                source, callback);
    }

    /**
     * Unpacks the asset zipName into path and returns path; a failure goes to the callback.
     */
    public String unzipResourceFile(String zipName, String path, OffLineSource source, DecErrorCallback callback) {
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(zipName))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(path, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            if (context.getFilesDir().getUsableSpace() == 0 && onUnzipError != null) {
                onUnzipError.unZipError();
            } else {
                callback.decErrorCallback(e);
            }
        }
        return path;
    }

    public interface DecErrorCallback {
        void decErrorCallback(Exception e);
    }

    public interface OnUnzipError {
        void unZipError();
    }
}
