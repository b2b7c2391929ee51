package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Sends a retry click, with the dialog, which code and captured activity, to
 * XSWordActivity.onContinueClick.
 */
final class WordDialogRetryListener implements DialogInterface.OnClickListener {
    private final XSWordActivity activity;

    private WordDialogRetryListener(XSWordActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSWordActivity activity) {
        return new WordDialogRetryListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSWordActivity.onContinueClick(activity, dialog, which);
    }
}
