/*
 * As the application's lifecycle callback, it logs each activity step with the activity's simple
 * class name at verbose level. It also records the most recently resumed activity in
 * CurrentActivityHolder, which the request error dialogs use.
 */
package com.fenvolio.im.frame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.marktask.CurrentActivityHolder;

/**
 * Logs each activity's way through its lifecycle, so the log shows which screen the app is on.
 */
class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final C2HW_Application application;

    LifecycleCallbacks(C2HW_Application application) {
        this.application = application;
    }

    /**
     * Produces lines such as "LoginActivity resumed"; only the simple class name is logged, so two
     * screens with the same simple name look alike.
     */
    private void log(Activity activity, String event) {
        Logger.verbose(activity.getClass().getSimpleName() + " " + event);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
        // The request error dialogs open over the screen in front.
        CurrentActivityHolder.getInstance().setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    /**
     * Saving instance state is not logged.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The destroyed activity is not removed from CurrentActivityHolder here; only the next
        // resume replaces it.
        log(activity, "destroyed");
    }
}
