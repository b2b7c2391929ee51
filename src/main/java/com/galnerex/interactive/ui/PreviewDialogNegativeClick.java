/*
 * The exit handler for XSSentencePreviewActivity. In practice mode it logs a practice-exit
 * analytics event; in every mode it then dismisses the dialog and finishes the activity.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;

/**
 * Holds the activity; the exit dialog's negative button closes the dialog and the activity.
 */
final class PreviewDialogNegativeClick implements DialogInterface.OnClickListener {
    private final XSSentencePreviewActivity activity;

    private PreviewDialogNegativeClick(XSSentencePreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSSentencePreviewActivity activity) {
        return new PreviewDialogNegativeClick(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only practice mode reports the exit event, and other modes still close.
        if (activity.mCoreHandler.isPracticeMode()) {
            AnalyticsEventAgent.getInstance().EventPracticeExit();
        }
        // The dialog is dismissed before finish, so it is not left showing on a finishing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
