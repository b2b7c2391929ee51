/*
 * Registers a broadcast receiver for ACTION_CLOSE_SYSTEM_DIALOGS between start and stop. It maps
 * the broadcast's reason extra to one of three listener calls. SystemDialogReceiver only forwards
 * the reason to onSystemDialogsClosed, which does the mapping.
 */
package com.fenvolio.im.v3.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches, while started, for the user leaving the app through the system: the home key, the
 * recent-apps list, or locking the screen.
 */
public class SessionMonitor {

    public interface SessionListener {
        /**
         * The home key was pressed.
         */
        void onSessionInterrupted();

        /**
         * The recent-apps list was opened.
         */
        void onSessionSuspended();

        /**
         * The screen was locked.
         */
        void onSessionClosed();
    }

    /**
     * The key and values of the extra carried by that broadcast. Reasons other than these three
     * are ignored.
     */
    static final String EXTRA_REASON = "reason";
    static final String REASON_HOME_KEY = "homekey";
    static final String REASON_RECENT_APPS = "recentapps";
    static final String REASON_LOCK = "lock";

    private final Context context;
    private SessionListener listener;
    private BroadcastReceiver receiver;

    public SessionMonitor(Context context) {
        this.context = context;
    }

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    public void start() {
        // start and stop are idempotent: a second start does not register twice, and stop without
        // start does nothing. Call stop before the context goes away, since the registration lives
        // in that context.
        if (receiver == null) {
            receiver = new SystemDialogReceiver(this);
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    void onSystemDialogsClosed(String reason) {
        // Broadcasts are dropped when no listener is set or no reason is given.
        if (listener == null || reason == null) {
            return;
        }
        switch (reason) {
            case REASON_HOME_KEY:
                listener.onSessionInterrupted();
                break;
            case REASON_RECENT_APPS:
                listener.onSessionSuspended();
                break;
            case REASON_LOCK:
                listener.onSessionClosed();
                break;
            default:
                break;
        }
    }
}
