/*
 * Per-instance counterpart of ClickUtils: each listener keeps its own timestamp, so separate
 * buttons do not throttle each other. Subclasses put their action in onNoDoubleClick.
 */
package com.fenvolio.im.v3.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a click coming less than a second after the one it handled.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    static final long MIN_CLICK_INTERVAL = 1000L;

    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        // elapsedRealtime does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
