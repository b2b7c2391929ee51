/*
 * Dialog listener for XSSentenceActivity. When mCoreHandler reports preview mode it logs the
 * practice-exit event; it then dismisses the dialog and finishes the activity.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;

/**
 * Holds the activity; the exit dialog's negative button closes the dialog and the activity.
 */
final class SentenceDialogClick implements DialogInterface.OnClickListener {
    private final XSSentenceActivity activity;

    private SentenceDialogClick(XSSentenceActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSSentenceActivity activity) {
        return new SentenceDialogClick(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only preview mode logs the event, and the dismiss and finish happen in every mode.
        if (activity.mCoreHandler.isPreviewMode()) {
            AnalyticsEventAgent.getInstance().EventPracticeExit();
        }
        dialog.dismiss();
        activity.finish();
    }
}
