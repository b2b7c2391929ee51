/*
 * Keeps one process-wide, weakly held reference to an Activity, so storing it does not stop that
 * Activity from being garbage-collected.
 */
package com.fenvolio.im.marktask;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class CurrentActivityHolder {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static CurrentActivityHolder instance = new CurrentActivityHolder();
    private WeakReference<Activity> activityRef;

    private CurrentActivityHolder() {
    }

    public static CurrentActivityHolder getInstance() {
        return instance;
    }

    public Activity getActivity() {
        // Returns null when nothing has been set yet or the Activity has been collected.
        return activityRef != null ? activityRef.get() : null;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
