package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Holds the activity and forwards dialog button clicks, with the button index, to
 * XSSentenceActivity.onDialogClick.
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
        XSSentenceActivity.onDialogClick(activity, dialog, which);
    }
}
