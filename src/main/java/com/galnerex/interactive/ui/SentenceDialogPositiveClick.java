/*
 * Dialog listener for XSSentenceActivity. When mCoreHandler reports preview mode it logs the
 * practice-continue event, then dismisses the dialog and leaves the activity open.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;

/**
 * Holds the activity; the exit dialog's positive button keeps the user answering.
 */
final class SentenceDialogPositiveClick implements DialogInterface.OnClickListener {
    private final XSSentenceActivity activity;

    private SentenceDialogPositiveClick(XSSentenceActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSSentenceActivity activity) {
        return new SentenceDialogPositiveClick(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Other modes skip the event but still dismiss the dialog.
        if (activity.mCoreHandler.isPreviewMode()) {
            AnalyticsEventAgent.getInstance().EventPracticeContinue();
        }
        dialog.dismiss();
    }
}
