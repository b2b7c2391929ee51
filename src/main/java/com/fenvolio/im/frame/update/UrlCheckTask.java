/*
 * Worker started by confirmUpdate. It probes owner.checkUrl through UrlChecker, passing 2000, and
 * posts 3 when the URL is reachable or -1 otherwise to owner.messageHandler.
 */
package com.fenvolio.im.frame.update;

import android.os.Message;

import com.fenvolio.im.http2.UrlChecker;

class UrlCheckTask implements Runnable {
    final AppUpdater2 owner;

    UrlCheckTask(AppUpdater2 updater2) {
        owner = updater2;
    }

    @Override
    public void run() {
        boolean success = UrlChecker.getInstance().isUrlReachable(owner.checkUrl, 2000);
        Message message = Message.obtain();
        message.what = success ? 3 : -1;
        owner.messageHandler.sendMessage(message);
    }
}
