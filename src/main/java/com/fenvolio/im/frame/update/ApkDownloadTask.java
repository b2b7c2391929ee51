/*
 * Downloads the update package for an AppUpdater on a background thread. It streams apkUrl into
 * the cache directory as aixue.apk, writes the percent into the owner's progress field and signals
 * the owner's handler after each read. The loop stops at end of stream or when the owner's
 * cancelled flag is set. The file path is the same one AppUpdater.installApk opens later.
 */
package com.fenvolio.im.frame.update;

import android.util.Log;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadTask implements Runnable {

    final AppUpdater owner;

    ApkDownloadTask(AppUpdater updater) {
        this.owner = updater;
    }

    @Override
    public void run() {
        try {
            Logger.verbose("\u5b89\u88c5\u5305\u4e0b\u8f7d\u5730\u5740\uff1a" + this.owner.apkUrl);
            URL e = new URL(this.owner.apkUrl);
            HttpURLConnection conn = (HttpURLConnection) e.openConnection();
            conn.connect();
            int length = conn.getContentLength();
            InputStream ins = conn.getInputStream();
            File file = FileUtils.getOrCreateDir(this.owner.activity, "cache");
            file = new File(file, "aixue.apk");
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buf = new byte[512];

            int count = 0;
            do {
                int numread = ins.read(buf);
                count += numread;
                // Float division keeps fractions that integer division would drop. For example,
                // 2048 of 8192 bytes gives 25, and 8192 of 8192 gives 100.
                this.owner.progress = (int) ((float) count / (float) length * 100.0F);
                this.owner.handler.sendEmptyMessage(1);
                // A non-positive read means end of stream. Message 2 reports completion, and the
                // progress dialog is closed before the loop exits.
                if (numread <= 0) {
                    this.owner.handler.sendEmptyMessage(2);
                    Log.i("mjjjj", "run: ==== DOWN_OVER");
                    this.owner.progressDialog.cancel();
                    break;
                }

                fos.write(buf, 0, numread);
            } while (!this.owner.cancelled);

            fos.close();
            ins.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.verbose("update ERROR : " + ex.toString());
            ToastUtils2.showShortToast(this.owner.activity, "\u66f4\u65b0\u53d1\u9001\u9519\u8bef\uff0c\u8bf7\u5230\u5e94\u7528\u5546\u5e97\u4e0b\u8f7d\u6700\u65b0\u7248\u672c");
            this.owner.progressDialog.cancel();
        }

    }
}
