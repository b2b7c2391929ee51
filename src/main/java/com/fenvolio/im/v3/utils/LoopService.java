/*
 * A started, unbound service whose only state is two static fields. running holds the live
 * instance so stopPolling can stop it, and isPolling mirrors whether the service is alive.
 */
package com.fenvolio.im.v3.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while the user is logged in (started once the push token is saved, outside the special
 * network mode) so the app keeps its connection; {@link #isPolling} tells whether it runs, and
 * {@link #stopPolling()} ends it at logout.
 */
public class LoopService extends Service {

    public static boolean isPolling;

    private static LoopService running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = this;
        isPolling = true;
        // START_STICKY asks the system to recreate the service after killing it. That runs this
        // method again and sets both fields anew.
        return START_STICKY;
    }

    public static void stopPolling() {
        // There is nothing to stop when no instance is running.
        if (running != null) {
            running.stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = null;
        isPolling = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
