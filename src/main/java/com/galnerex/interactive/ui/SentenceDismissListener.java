package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Forwards dialog dismissal to XSSentenceActivity.onDialogDismissed so the activity reacts
 * whenever the dialog closes, however it was closed.
 */
final class SentenceDismissListener implements DialogInterface.OnDismissListener {
    private final XSSentenceActivity activity;

    private SentenceDismissListener(XSSentenceActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(XSSentenceActivity activity) {
        return new SentenceDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        XSSentenceActivity.onDialogDismissed(activity, dialog);
    }
}
