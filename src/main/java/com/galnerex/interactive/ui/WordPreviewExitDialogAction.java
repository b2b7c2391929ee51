/*
 * Wraps one activity so its showExitDialog can be handed to UIThreadUtil as an OnMainAction;
 * action() calls the instance method directly instead of going through a static helper.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Posted to the main thread so the exit dialog of XSWordPreviewActivity is shown from the UI
 * thread.
 */
final class WordPreviewExitDialogAction implements UIThreadUtil.OnMainAction {

    private final XSWordPreviewActivity activity;

    private WordPreviewExitDialogAction(XSWordPreviewActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSWordPreviewActivity activity) {
        return new WordPreviewExitDialogAction(activity);
    }

    @Override
    public void action() {
        activity.showExitDialog();
    }
}
