/*
 * Filters evaluation-engine error codes and handles only the missing-microphone code. For that
 * code it runs a RecordPermissionErrorAction on the main thread, which shows a permission tip over
 * the current activity. The boolean result tells the caller whether the code was taken care of.
 */
package com.ixnevel.corelib.utils;

import android.Manifest;
import android.app.Activity;

import com.example.ui.widget.dialog.DialogFactory;

/**
 * Handles the evaluation engine's errors that the user has to fix.
 */
public class XSSoundErrorUtils {

    /**
     * The engine's error for a recording without the microphone permission.
     */
    public static final int ERROR_NO_RECORD_PERMISSION = 70006;

    /**
     * Runs the action for a missing microphone permission and returns true; false for other codes.
     */
    public static boolean dealSSoundError(int code, RecordPermissionErrorAction action) {
        if (code != ERROR_NO_RECORD_PERMISSION) {
            return false;
        }
        // The method reference is bound here, so a null action throws for this code. The dialog
        // work is moved to the main thread.
        UIThreadUtil.ensureRunOnMainThread(action::run);
        return true;
    }

    /**
     * Tells the user on the current page that recording needs the microphone permission.
     */
    public static final class RecordPermissionErrorAction {

        public static RecordPermissionErrorAction create() {
            return new RecordPermissionErrorAction();
        }

        void run() {
            Activity activity = XSActivityManager.singleInstance().currentActivity();
            // With no current activity, or one already finishing, no tip is shown.
            if (activity != null && !activity.isFinishing()) {
                DialogFactory.showPermissionTips(activity, Manifest.permission.RECORD_AUDIO);
            }
        }
    }
}
