/*
 * Click listener that forwards a dialog click, with the chosen item index, to the
 * XSWordPreviewActivity's static clear-cache handler.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

final class WordPreviewItemClickListener implements DialogInterface.OnClickListener {
    private final XSWordPreviewActivity activity;

    private WordPreviewItemClickListener(XSWordPreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSWordPreviewActivity activity) {
        return new WordPreviewItemClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The handler is static, so the activity instance is passed explicitly with the dialog and
        // which.
        XSWordPreviewActivity.onClearCacheClick(activity, dialog, which);
    }
}
