/*
 * Dismiss handler bound to one XSWordActivity. Every dismissal, whatever closed the dialog, goes
 * to onDownloadDialogDismiss, which is static and so needs the activity passed in.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Forwards dialog dismissal to XSWordActivity.onDownloadDialogDismiss along with the captured activity.
 */
final class WordDismissListener implements DialogInterface.OnDismissListener {
    private final XSWordActivity activity;

    private WordDismissListener(XSWordActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(XSWordActivity activity) {
        return new WordDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        XSWordActivity.onDownloadDialogDismiss(activity, dialog);
    }
}
