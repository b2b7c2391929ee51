/*
 * A one-second throttle shared by all callers through a static timestamp, so a fast click anywhere
 * blocks the next click within that second.
 */
package com.fenvolio.im.v3.utils;

import android.os.SystemClock;

/**
 * Tells a deliberate click from a repeated one.
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 1000L;

    /**
     * Starting one interval back lets the very first click pass even if elapsedRealtime is near 0.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when at least a second has passed since the last click that returned true.
     */
    public static boolean isNotFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
