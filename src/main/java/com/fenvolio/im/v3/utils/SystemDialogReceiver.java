/*
 * Created by SessionMonitor.start and registered for the close-system-dialogs action.
 */
package com.fenvolio.im.v3.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the reason of a "close system dialogs" broadcast to its monitor.
 */
class SystemDialogReceiver extends BroadcastReceiver {
    final SessionMonitor monitor;

    SystemDialogReceiver(SessionMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The reason extra may be absent, which gives null; the monitor ignores that.
        monitor.onSystemDialogsClosed(intent.getStringExtra(SessionMonitor.EXTRA_REASON));
    }
}
