/*
 * Delays showing the error dialog. create captures the activity, and when UIThreadUtil runs
 * action(), the static showErrorDialog is called for that instance, so each activity needs its own
 * action object.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that calls XSWordPreviewActivity.showErrorDialog for the captured activity.
 */
final class WordPreviewErrorDialogAction implements UIThreadUtil.OnMainAction {
    private final XSWordPreviewActivity activity;

    private WordPreviewErrorDialogAction(XSWordPreviewActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSWordPreviewActivity activity) {
        return new WordPreviewErrorDialogAction(activity);
    }

    @Override
    public void action() {
        XSWordPreviewActivity.showErrorDialog(activity);
    }
}
