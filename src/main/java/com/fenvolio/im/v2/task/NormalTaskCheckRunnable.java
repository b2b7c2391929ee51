/*
 * Runnable that checks whether the task's iconUrl is reachable, using a timeout argument of 2000,
 * and posts the outcome to the task's mHandler as message what 1 when reachable or -1 when not.
 */
package com.fenvolio.im.v2.task;

import android.os.Message;

import com.fenvolio.im.http2.UrlChecker;

class NormalTaskCheckRunnable implements Runnable {
    final NormalTask task;

    NormalTaskCheckRunnable(NormalTask task) {
        super();
        this.task = task;
    }
    @Override
    public void run() {
        // Message.obtain takes a message from the shared pool rather than allocating a new one.
        Message msg = Message.obtain();
        msg.what = -1;
        boolean isOpen = UrlChecker.getInstance().isUrlReachable(task.iconUrl, 2000);
        if (isOpen){
            msg.what = 1;
        }
        task.mHandler.sendMessage(msg);
    }
}
