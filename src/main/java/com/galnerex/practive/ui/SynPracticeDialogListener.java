package com.galnerex.practive.ui;

import android.content.DialogInterface;

/**
 * Sends the confirm button click to SynPracticeActivity.onConfirmDialogClick with the held
 * activity.
 */
final class SynPracticeDialogListener implements DialogInterface.OnClickListener {
    private final SynPracticeActivity activity;

    private SynPracticeDialogListener(SynPracticeActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(SynPracticeActivity activity) {
        return new SynPracticeDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SynPracticeActivity.onConfirmDialogClick(activity, dialogInterface, i);
    }
}
