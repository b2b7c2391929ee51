/*
 * Keeps a list of activities: push adds one only once, pop removes it, and the last entry is taken
 * as the current page. Every method locks on the one shared instance, so calls from any thread see
 * a consistent list. getActivityList hands out a copy, so callers cannot change the list.
 */
package com.ixnevel.corelib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities in the order they were created; XSNetWorkStateReceiver keeps it up to date
 * from the application's lifecycle callbacks.
 */
public class XSActivityManager {

    private static final XSActivityManager INSTANCE = new XSActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static XSActivityManager singleInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        // A page pushed again keeps its first place instead of being listed twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void pop(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity created last, or null when none is open.
     */
    public synchronized Activity currentActivity() {
        // The last one created, which is not always the one in front, since a page brought back to
        // the front keeps its place in the list.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(activities);
    }

    public synchronized void finishCurrentActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity but the first one, the app's main page.
     */
    public synchronized void finishAllExceptMain() {
        // Walks from the end down to index 1, leaving index 0, and does nothing with one page or
        // none. The list itself is not changed here; entries leave only through pop.
        for (int i = activities.size() - 1; i > 0; i--) {
            activities.get(i).finish();
        }
    }
}
