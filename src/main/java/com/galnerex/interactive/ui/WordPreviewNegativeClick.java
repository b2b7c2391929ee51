/*
 * Dialog button listener that forwards the dialog and button id, along with the activity given to
 * create(), to XSWordPreviewActivity.onContinueClick.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

final class WordPreviewNegativeClick implements DialogInterface.OnClickListener {
    private final XSWordPreviewActivity activity;

    private WordPreviewNegativeClick(XSWordPreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSWordPreviewActivity activity) {
        return new WordPreviewNegativeClick(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSWordPreviewActivity.onContinueClick(activity, dialog, which);
    }
}
