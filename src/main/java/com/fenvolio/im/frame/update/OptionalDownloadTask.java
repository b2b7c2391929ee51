/*
 * Downloads the update APK for an OptionalUpdateController on a worker thread. It reads
 * owner.apkUrl in 512-byte chunks into a fixed file in the cache directory. After each chunk it
 * sets owner.progress and posts message 1 to owner.messageHandler. End of stream posts 2, and a
 * true owner.cancelled after a chunk stops the loop early. Any exception is logged, shown as a
 * short toast pointing to the app store, and closes owner.dialog.
 */
package com.fenvolio.im.frame.update;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class OptionalDownloadTask implements Runnable {
    final OptionalUpdateController owner;
    OptionalDownloadTask(OptionalUpdateController controller) {
        owner = controller;
    }
    @Override
    public void run() {
        try {
            URL url = new URL(owner.apkUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.connect();
            final int length = connection.getContentLength();
            final InputStream inputStream = connection.getInputStream();
            File ApkFile = new File(FileUtils
                    .getOrCreateDir(owner.activity, "cache"), "aixue.apk");
            FileOutputStream outputStream = new FileOutputStream(ApkFile);
            int readedLength = 0;
            byte buffer[] = new byte[512];
            do {
                int readed = inputStream.read(buffer);
                readedLength += readed;
                // For example, 5120 bytes read of 20480 gives (int)(0.25 * 100) = 25.
                owner.progress = (int) ((float) readedLength / length * 100);
                // 1: progress changed
                owner.messageHandler
                        .sendEmptyMessage(1);
                // A read of 0 or -1 means the stream has ended. Message 2 lets
                // ProgressMessageHandler show 100% and install, and owner.dialog is closed.
                if (readed <= 0) {
                    // 2: download finished
                    owner.messageHandler
                            .sendEmptyMessage(2);
                    owner.dialog.cancel();
                    break;
                }
                outputStream.write(buffer, 0, readed);
            } while (!owner.cancelled);
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("update ERROR : " + e.toString());
            ToastUtils2.showShortToast(owner.activity,
                    "更新发送错误，请到应用商店下载最新版本");
            owner.dialog.cancel();
        }

    }
}
