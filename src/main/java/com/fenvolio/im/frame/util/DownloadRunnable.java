/*
 * Downloads an image through Glide at up to 1920 by 1200 and copies Glide's cached file to
 * targetPath. It then shows a toast with that path and broadcasts a media scan request, so the
 * saved copy is indexed.
 */
package com.fenvolio.im.frame.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenvolio.im.frame.C2HW_Application;

import java.io.File;
import java.util.concurrent.ExecutionException;

final class DownloadRunnable implements Runnable {
    final String url;
    final String targetPath;
    final Activity activity;

    DownloadRunnable(String url, String path, Activity activity) {
        this.url = url;
        this.targetPath = path;
        this.activity = activity;
    }


    @Override
    public void run() {
        try {
            // get() blocks until Glide has the file, so run belongs on a worker thread; the
            // returned file is Glide's cached copy, not the target.
            File f = com.bumptech.glide.Glide
                    .with(C2HW_Application.getAppContext())
                    .load(url)
                    .downloadOnly(1920,1200)
                    .get();
            FileUtils.copyFile(f.getAbsolutePath(), targetPath);
            ToastUtils2.showShortToast(this.activity, "图片已保存至" + this.targetPath);
            Uri uri = FileUtils.getFileUriCompat(C2HW_Application.getAppContext(), new File(this.targetPath));
            this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }
}
