/*
 * Static helpers that give the fixed path of the single voice recording file and read an audio
 * file's length with MediaMetadataRetriever.
 */
package com.fenvolio.im.frame.audio;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;

/**
 * Where voice recordings go: one file, rewritten by each take, in the app's external cache
 * (the internal cache when there is none).
 */
public class AudioFileUtil {
    private static final String RECORD_FILE = "voice_record.m4a";

    public static boolean isStorageAvailable() {
        // True only when external storage is mounted read-write; getRecordPath does not check it.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getRecordPath(Context ctx) {
        // getExternalCacheDir returns null when shared storage is unavailable, hence the fallback
        // to internal cache.
        File dir = ctx.getExternalCacheDir();
        if (dir == null) {
            dir = ctx.getCacheDir();
        }
        return new File(dir, RECORD_FILE).getAbsolutePath();
    }

    /** The file of the last finished take. */
    public static String getRecordFilePath(Context ctx) {
        // Same path as getRecordPath, because every take overwrites that one file.
        return getRecordPath(ctx);
    }

    /** Length of an audio file in milliseconds, 0 when it cannot be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is text in milliseconds, so "3520" becomes 3520; a missing key
            // gives 0, and non-numeric text is caught and gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // release runs whether or not reading worked; a failure here is only printed, so
                // the value already returned stands.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
