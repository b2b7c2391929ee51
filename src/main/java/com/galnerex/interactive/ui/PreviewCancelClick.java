/*
 * A dialog button listener for XSSentencePreviewActivity. In practice mode it logs a
 * continue-practice analytics event, then dismisses the dialog without finishing the activity.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;

/**
 * Holds the activity; the exit dialog's positive button keeps the user answering.
 */
final class PreviewCancelClick implements DialogInterface.OnClickListener {
    private final XSSentencePreviewActivity activity;

    private PreviewCancelClick(XSSentencePreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSSentencePreviewActivity activity) {
        return new PreviewCancelClick(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The event is logged only in practice mode, but the dialog is dismissed in every mode.
        if (activity.mCoreHandler.isPracticeMode()) {
            AnalyticsEventAgent.getInstance().EventPracticeContinue();
        }
        dialog.dismiss();
    }
}
