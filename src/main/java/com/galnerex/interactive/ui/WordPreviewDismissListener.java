/*
 * Dismiss listener that forwards a dialog's dismissal, together with the XSWordPreviewActivity it
 * was built for, to that activity's static download-dialog handler.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

final class WordPreviewDismissListener implements DialogInterface.OnDismissListener {
    private final XSWordPreviewActivity activity;

    private WordPreviewDismissListener(XSWordPreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(XSWordPreviewActivity activity) {
        return new WordPreviewDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The handler is static, so the activity is passed explicitly alongside the dismissed
        // dialog.
        XSWordPreviewActivity.onDownloadDialogDismiss(activity, dialog);
    }
}
