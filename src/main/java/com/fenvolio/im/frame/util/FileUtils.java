/*
 * Path and file helpers for the app's stored files. Per-context folders live under
 * getExternalFilesDir, falling back to internal storage, and are created on every lookup. Task
 * files and downloads go into a fenvolio folder at the shared storage root, and saved pictures
 * into fenvolio under the shared Pictures folder. Files fetched from a url are named by nameOf, a
 * hash of the url plus its last path segment. The remaining helpers copy, size, delete, unzip and
 * open files, and build uris that other apps can read.
 */
package com.fenvolio.im.frame.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's folders and files: each kind of file lives in a named folder under the app's
 * external files folder ("cache", "voice", "skin", "files"); task files and downloads, which
 * are looked up without a context, in the app's folder on the shared storage; saved pictures in
 * the shared Pictures folder. A file fetched from a url is named after the url.
 */
public class FileUtils {

    /** The authority of the FileProvider declared in the manifest. */
    private static final String PROVIDER_SUFFIX = ".fileprovider";

    /** The app's folder on the shared storage. */
    private static final String APP_DIR = "fenvolio";

    /**
     * @return the folder {@code name} under the app's files folder, created when missing
     */
    public static File getOrCreateDir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; internal storage is
        // used instead, so the returned path can differ between calls.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        // Creating the folder on every call spares callers a check of their own; an existing
        // folder is left as it is.
        dir.mkdirs();
        return dir;
    }

    /**
     * @return the path of {@link #getOrCreateDir}, ending with a separator
     */
    public static String getDirPath(Context context, String name) {
        // For example, name "voice" gives "<files folder>/voice/", so a file name can be appended
        // directly.
        return getOrCreateDir(context, name).getAbsolutePath() + File.separator;
    }

    /**
     * The local name of the file behind a url: its last segment (without the query), after a
     * hash of the whole url so that two urls never share a file.
     */
    private static String nameOf(String url) {
        String name = url;
        // The query is cut off first, so "a/b.mp3?t=1" keeps "a/b.mp3" before the segment is
        // taken.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // lastIndexOf gives -1 when there is no '/', so +1 keeps the whole string. A url ending in
        // '/' leaves an empty segment, and the name is then just the hash and '_'.
        name = name.substring(name.lastIndexOf('/') + 1);
        // The hash covers the full url, query included, so two urls that differ only in the query
        // get different names. A url whose hash is 0x1f3a and whose segment is b.mp3 becomes
        // "1f3a_b.mp3".
        return Integer.toHexString(url.hashCode()) + "_" + name;
    }

    public static String getCachePath(String url, Context context) {
        return getDirPath(context, "cache") + nameOf(url);
    }

    public static String getVoicePath(String url, Context context) {
        return getDirPath(context, "voice") + nameOf(url);
    }

    /**
     * The downloaded skin archive of a url; it unpacks into {@code getDirPath(context, "skin")}.
     */
    public static String getSkinPath(String url, Context context) {
        return getDirPath(context, "skin") + nameOf(url);
    }

    /**
     * A file of the unpacked skin (whose archive holds a "skin" folder).
     */
    public static File getSkinFile(Context context, String name) {
        // The archive is unpacked into the skin folder and carries its own skin folder, hence the
        // path skin/skin/<name>.
        return new File(getDirPath(context, "skin") + "skin" + File.separator + name);
    }

    private static File getSharedDir(String name) {
        // The shared storage root is not tied to a context, which is why these helpers take no
        // Context.
        File dir = new File(Environment.getExternalStorageDirectory(),
                APP_DIR + File.separator + name);
        dir.mkdirs();
        return dir;
    }

    public static File getTaskFilesDir() {
        return getSharedDir("task_files");
    }

    public static String getTaskFilePath(String url) {
        return getTaskFilesDir().getAbsolutePath() + File.separator + nameOf(url);
    }

    public static String getDownloadPath() {
        return getSharedDir("download").getAbsolutePath() + File.separator;
    }

    public static File getDownloadFile(String name) {
        return new File(getDownloadPath() + name);
    }

    /**
     * @return the app's folder in the shared Pictures folder, ending with a separator
     */
    public static String getPicturePath() {
        // Unlike getPicturePathByName, this does not create the folder.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + File.separator + APP_DIR + File.separator;
    }

    public static String getPicturePathByName(String url, Context context) {
        // The folder is made before the path is returned, so a following write can create the
        // file.
        new File(getPicturePath()).mkdirs();
        return getPicturePath() + nameOf(url);
    }

    /**
     * @return whether the shared storage is mounted and writable
     */
    public static boolean checkStorage(Activity activity) {
        // MEDIA_MOUNTED means mounted with read and write access; read-only media report
        // MEDIA_MOUNTED_READ_ONLY instead.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * @return the size of the files under dir, in kB
     */
    public static long getDirSizeKb(File dir) {
        // Integer division: 1023 bytes count as 0 kB, and 2048 bytes as 2 kB.
        return sizeOf(dir) / 1024;
    }

    private static long sizeOf(File file) {
        // listFiles returns null for a plain file (and for a folder it cannot list), which ends
        // the recursion with that file's length.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * @return whether the copy was written
     */
    public static boolean copyFile(String from, String to) {
        // try-with-resources closes both streams even when copying fails. A missing source or a
        // target that cannot be written also ends as false.
        try (InputStream in = new FileInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Logger.verbose("copy " + from + " failed: " + e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Reading stops once read() returns -1 at the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean deleteFile(String path) {
        return deleteFileOrChildren(path, false);
    }

    /**
     * Deletes what is under a folder and, unless childrenOnly, the folder (or file) itself.
     */
    public static boolean deleteFileOrChildren(String path, boolean childrenOnly) {
        File file = new File(path);
        // Children are deleted first, since File.delete removes a folder only when it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrChildren(child.getAbsolutePath(), false);
            }
        }
        // With childrenOnly the result is true whatever the children's deletions returned.
        // Otherwise it is the delete of path itself, which is false if anything inside was left
        // behind.
        return childrenOnly || file.delete();
    }

    /**
     * Unpacks a zip archive into the folder dir.
     */
    public static void unzip(File zip, String dir) throws IOException {
        File root = new File(dir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                // An entry whose resolved path does not start with the target folder's path, such
                // as one named "../x", is skipped rather than written outside dir.
                if (!target.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Archives may list files without separate folder entries, so each file's
                    // parent folder is created here.
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        // copy reads the ZipInputStream only to the end of the current entry. The
                        // inner try closes the file but leaves the archive stream open for the
                        // next entry.
                        copy(in, out);
                    }
                }
            }
        }
    }

    /**
     * Saves a shown picture into the Pictures folder: a local file is copied, a url is
     * downloaded.
     */
    public static void saveImage(final String url, Activity activity) {
        final String target = getPicturePathByName(url, activity);
        // A url that names an existing local file is copied at once, on the calling thread;
        // anything else is downloaded.
        if (new File(url).exists()) {
            copyFile(url, target);
            return;
        }
        // The download runs on its own thread, since the platform refuses network access on the
        // main thread. Failures are only logged, and the caller is never told when the download
        // ends.
        new Thread() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream();
                     OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                } catch (IOException e) {
                    Logger.verbose("save " + url + " failed: " + e);
                }
            }
        }.start();
    }

    public static Uri getFileUri(File file) {
        return Uri.fromFile(file);
    }

    /**
     * A uri that other apps may read: a content uri of the app's FileProvider from Android 7 on,
     * a file uri before.
     */
    public static Uri getFileUriCompat(Context context, File file) {
        // From Android 7 (API 24), a file uri handed to another app raises
        // FileUriExposedException, so a FileProvider content uri is used instead, with the package
        // name plus ".fileprovider" as its authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX,
                    file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Opens a file in the app the system picks for its type.
     *
     * @return false when the file is missing or no app opens it
     */
    public static boolean openFile(Activity activity, File file) {
        if (!file.exists()) {
            return false;
        }
        // The extension is lower-cased because MimeTypeMap keys are lower case, so "PDF" becomes
        // "pdf" and maps to application/pdf.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUriCompat(activity, file), type == null ? "*/*" : type);
        // The read grant lets the receiving app open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands a downloaded APK to the system installer.
     */
    public static void installApkFile(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUriCompat(context, apk),
                "application/vnd.android.package-archive");
        // NEW_TASK is needed because context may not be an activity, and the read grant lets the
        // installer open the FileProvider uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
