/*
 * Maps urls and token ids to local file paths, and offers file checks, audio length, free space
 * and MD5 helpers. Downloaded files are found by the text after the url's last slash, so two urls
 * with the same ending share one local file. Recordings are found by token id in the engine's wav
 * folder.
 */
package com.ixnevel.corelib.utils;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.StatFs;

import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.xs.BaseSingEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where the module's downloaded and recorded files lie, and small file helpers. A part's audio lies
 * in {@link PathManager#getTaskRecordDownloadDir} under the last part of its url, where the parts'
 * downloads save it; a recording lies where the evaluation engine wrote it.
 */
public class FileUtil {

    /**
     * Answering needs at least this much free space.
     */
    private static final long MIN_FREE_SPACE = 100L * 1024 * 1024;

    public static String getFileNameByUrl(String url) {
        // Keeps everything after the last slash, so "a/b/c.mp3" gives "c.mp3" and "a/b.mp3?x=1"
        // gives "b.mp3?x=1". A url with no slash is returned whole, because lastIndexOf gives -1;
        // a null url throws.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * The local file of a downloaded url.
     */
    public static String getFileUrl(String url) {
        return getInteractiveCachePath(getFileNameByUrl(url));
    }

    /**
     * The local file of a downloaded audio url.
     */
    public static String getAudioPath(String url) {
        return getFileUrl(url);
    }

    public static String getInteractiveCachePath(String fileName) {
        // Plain concatenation, so the download folder's path must already end with a separator.
        return PathManager.getTaskRecordDownloadDir() + fileName;
    }

    /**
     * The recording of an evaluation, by its token id.
     */
    public static String getRecordPath(String tokenId) {
        // Also plain concatenation: token "t1" gives the engine's wav folder followed by "t1.wav",
        // so that folder's path must end with a separator.
        return BaseSingEngine.getWavDefaultPath(AppConfig.getInstance().getApplication()) + tokenId + ".wav";
    }

    public static boolean isExisted(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(File file) {
        // Throws on a null file, unlike isExisted, which returns false for a null path.
        return file.delete();
    }

    /**
     * Moves the file to newPath.
     */
    public static boolean changeFileName(String path, String newPath) {
        // renameTo returns false instead of throwing when the move fails, for example across file
        // systems or into a missing folder.
        return new File(path).renameTo(new File(newPath));
    }

    /**
     * The audio's duration in milliseconds, 0 when it cannot be read.
     */
    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws a RuntimeException for a missing or unreadable file; the catch
            // turns that, and a duration that is not a number, into 0.
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release runs on every path. Newer platforms declare that it throws IOException, so
            // both kinds are caught and only logged.
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                LogUtils.warn("getDuration: " + e);
            }
        }
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Free blocks times block size, in bytes, for the data partition; for example, 1000 blocks
        // of 4096 bytes gives 4,096,000.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static boolean hasEnoughStorageSpace() {
        // Compares with 104,857,600 bytes, and exactly that much counts as enough.
        return getAvailableInternalMemorySize() >= MIN_FREE_SPACE;
    }

    /**
     * The MD5 of the text, in lowercase hex.
     */
    public static String getMd5(String text) {
        MessageDigest digest = md5();
        // Hashes the UTF-8 bytes, so the same text gives the same hex on every device; null text
        // throws.
        return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The MD5 of the file's content, in lowercase hex; null when it cannot be read.
     */
    public static String getMd5ByFile(String path) {
        MessageDigest digest = md5();
        // Reads in 8 KB chunks so a large file is never loaded whole, and try-with-resources
        // closes the stream on every path.
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return hex(digest.digest());
        } catch (IOException e) {
            LogUtils.warn("getMd5ByFile: " + e);
            // Null, not an empty string, tells callers the file could not be read.
            return null;
        }
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen; it is
            // rethrown unchecked rather than handled.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        // Sign 1 reads the bytes as a positive number, and %032x pads with leading zeros to 32 hex
        // digits, which a plain toString(16) would drop.
        return String.format("%032x", new BigInteger(1, bytes));
    }
}
