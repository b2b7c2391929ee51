/*
 * Worker that probes the given URL through UrlChecker, passing 2000. It posts 3 if the URL is
 * reachable and -1 otherwise to owner.handler; these are the codes ImageLookupHandler switches on.
 */
package com.fenvolio.im.frame.update;

import android.os.Message;

import com.fenvolio.im.http2.UrlChecker;

class ImageLookupTask implements Runnable {
    final AppUpdater owner;
    final String url;

    ImageLookupTask(AppUpdater updater, String cache) {
        owner = updater;
        url = cache;
    }

    @Override
    public void run() {
        boolean success = UrlChecker.getInstance().isUrlReachable(url, 2000);
        Message message = Message.obtain();
        message.what = success ? 3 : -1;
        owner.handler.sendMessage(message);
    }
}
