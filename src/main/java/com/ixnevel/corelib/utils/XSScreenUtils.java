/*
 * Reads the screen size from the application's display metrics, and keeps one process-wide
 * timestamp to tell rapid repeat taps apart.
 */
package com.ixnevel.corelib.utils;

import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.galnerex.mrouter.account.AppConfig;

/**
 * Screen size, and a guard against double taps.
 */
public class XSScreenUtils {

    private static final long FAST_CLICK_MILLIS = 500;
    private static long lastClickTime;

    /**
     * The screen's width and height in pixels.
     */
    public static int[] getScreenParams() {
        DisplayMetrics metrics = AppConfig.getInstance().getApplication().getResources().getDisplayMetrics();
        // Index 0 is the width and index 1 the height.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * True for a tap less than half a second after the previous one.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_MILLIS;
        // One timestamp is shared by every caller and is updated even on a fast tap, so taps 400
        // ms and then 600 ms apart give true, then false.
        lastClickTime = now;
        return fast;
    }
}
