/*
 * Tests whether info.iconUrl is reachable through UrlChecker with a limit of 2000. It then sends a
 * pooled Message to info.mHandler with what 1 if reachable and -1 if not.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.os.Message;

import com.fenvolio.im.http2.UrlChecker;

class CreateTaskVideoCheckRunnable implements Runnable {
    final CreateTaskVideoInfo info;

    CreateTaskVideoCheckRunnable(CreateTaskVideoInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        Message m = Message.obtain();
        if (UrlChecker.getInstance().isUrlReachable(info.iconUrl, 2000)) {
            m.what = 1;
        } else {
            m.what = -1;
        }
        info.mHandler.sendMessage(m);
    }
}
