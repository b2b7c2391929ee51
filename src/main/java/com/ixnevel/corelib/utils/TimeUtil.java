/*
 * Formats the current time for reports and counts of seconds for display.
 */
package com.ixnevel.corelib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the module shows and reports them.
 */
public class TimeUtil {

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDateForAnalytics() {
        // Uses the device's time zone, and a new formatter on each call because SimpleDateFormat
        // is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Seconds as "mm:ss", e.g. 75.4 as "01:15".
     */
    public static String timeFormat(double seconds) {
        // Fractions are cut rather than rounded and minutes are not capped, so 3725 seconds gives
        // "62:05".
        int total = (int) seconds;
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }
}
