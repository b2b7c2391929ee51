/*
 * Stands in for Google Analytics for Android (com.google.android.gms.analytics, served by no
 * registry here): a plain stand-in; its trackers send nothing.
 */
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Empty here; Google Analytics registers lifecycle callbacks that report activities as screen
     * views.
     */
    public void enableAutoActivityReports(Application application) {
    }

    /** configResId names the tracker's settings; they are not read. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
