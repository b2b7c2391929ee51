/*
 * A JUnit rule that registers for Activity lifecycle callbacks before a test and records each
 * Activity's latest event in an insertion-ordered map. After the test it unregisters, then drives
 * every Activity still in the map through its remaining lifecycle steps by reflection, oldest
 * first. After each Activity it runs the main looper so that posted work executes. Finally it
 * interrupts and joins every live thread of the push-registration class until each has ended.
 */
package com.fenvolio.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Closes (pauses, stops, destroys) every Activity a test opened, when the test ends, so that their
 * pollers and requests stop instead of reaching the next test's server and main thread.
 */
public final class CloseScreens extends ExternalResource implements Application.ActivityLifecycleCallbacks {
    /** Each open Activity and its last lifecycle event: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped. */
    private final Map<Activity, Integer> open = new LinkedHashMap<>();
    /**
     * Matched by class name, so the rule needs no compile-time reference to that thread class.
     */
    private static final String PUSH_REGISTRATION = "com.fenvolio.im.v3.activity.PushRegisterThread";

    @Override
    protected void before() {
        // Only Activities created after this call are recorded.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    protected void after() {
        // Unregistered first, because the pause and stop calls below would otherwise fire
        // callbacks that put the Activity back into the map while it is drained.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(this);
        while (!open.isEmpty()) {
            // Takes the oldest entry and removes it before closing, so a failure inside the try
            // cannot make the loop return to it.
            Activity activity = open.keySet().iterator().next();
            int state = open.remove(activity);
            try {
                // The steps follow the recorded state. Resumed (3) needs pause, stop and destroy;
                // started (2) or paused (4) needs stop and destroy; created (1) or stopped (5)
                // needs only destroy.
                if (state == 3) {
                    ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
                }
                if (state >= 2 && state <= 4) {
                    // ReflectionHelpers finds performStop by these exact parameter types. If it
                    // throws, the catch below swallows it and performDestroy is skipped for that
                    // Activity.
                    ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop",
                            ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "stop"));
                }
                ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performDestroy");
                // Runs whatever the lifecycle calls posted before the next Activity is closed.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable ignored) {
                // a screen that fails to close must not fail the test that opened it
            }
        }
        // The tablet home's push registration waits up to twenty seconds for an id this host never
        // gets, then saves the device token to whichever server is set: it is brought to its end
        // now, while this test's settings stand, so that it reaches no later test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Repeats the interrupt and a 50 ms join until the thread has ended, so one interrupt
            // that does not stop it is not enough to move on.
            while (thread.getClass().getName().equals(PUSH_REGISTRATION) && thread.isAlive()) {
                thread.interrupt();
                try {
                    thread.join(50);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the remaining threads are left alone.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        // Each callback overwrites the Activity's state, so only the latest event counts.
        // LinkedHashMap keeps a key's first position on overwrite, so the closing order stays the
        // opening order.
        open.put(activity, 1);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        open.put(activity, 2);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        open.put(activity, 3);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        open.put(activity, 4);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        open.put(activity, 5);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // An Activity that is already destroyed needs no closing, so it leaves the map.
        open.remove(activity);
    }
}
