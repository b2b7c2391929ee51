package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Holds the activity and hands the positive button click to XSSentenceActivity.onPositiveClick
 * along with the dialog and button index.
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
        XSSentenceActivity.onPositiveClick(activity, dialog, which);
    }
}
