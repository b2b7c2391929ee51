/*
 * Drops a click if the previous click on any ThrottledClickListener came within intervalMs, which
 * defaults to 1500 ms. lastClickTime is static, so all instances share it, and every click,
 * dropped or not, restarts the window.
 */
package com.fenvolio.im.v3.utils;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

     private static long DEFAULT_INTERVAL_MS = 1500;
    private static long lastClickTime = 0;

    private long intervalMs;

    public ThrottledClickListener(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public ThrottledClickListener() {
        this(DEFAULT_INTERVAL_MS);
    }

    private boolean isThrottled(View v) {
        boolean shouldThrottle = System.currentTimeMillis() - lastClickTime < intervalMs;
        lastClickTime = System.currentTimeMillis();
        return shouldThrottle;
    }

    @Override
    public void onClick(View v) {
        if (isThrottled(v)) {
            return;
        }
        onThrottledClick(v);
    }

    protected abstract void onThrottledClick(View v);
}
