/*
 * Routes work by thread: a static Handler on the main looper runs UI actions, and one
 * single-thread executor runs background work. Background actions therefore run one at a time, in
 * the order they were submitted.
 */
package com.ixnevel.corelib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs actions on the main thread, or on one shared background thread.
 */
public class UIThreadUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORK_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Runs the action at once when called on the main thread, else posts it there.
     */
    public static void ensureRunOnMainThread(OnMainAction action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs synchronously here, so the caller sees its effects as soon as the call returns.
            action.action();
        } else {
            MAIN_HANDLER.post(action::action);
        }
    }

    public static void ensureRunOnMainThreadDelay(OnMainAction action, long delayMillis) {
        // Always posts, even from the main thread, so the action runs at least delayMillis later.
        MAIN_HANDLER.postDelayed(action::action, delayMillis);
    }

    public static void runOnWorkThread(OnMainAction action) {
        // With a single thread, a long action delays every action queued after it.
        WORK_EXECUTOR.execute(action::action);
    }

    public interface OnMainAction {
        void action();
    }
}
