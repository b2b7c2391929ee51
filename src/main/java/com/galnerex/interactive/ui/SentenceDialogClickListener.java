package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Passes dialog clicks with the which code and the captured XSSentenceActivity to
 * handleDialogClick.
 */
final class SentenceDialogClickListener implements DialogInterface.OnClickListener {
    private final XSSentenceActivity activity;

    private SentenceDialogClickListener(XSSentenceActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSSentenceActivity activity) {
        return new SentenceDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSSentenceActivity.handleDialogClick(activity, dialog, which);
    }
}
