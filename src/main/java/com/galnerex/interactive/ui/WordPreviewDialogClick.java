/*
 * Dialog button listener that forwards the dialog and button id, along with the activity it was
 * created with, to XSWordPreviewActivity.onExitClick.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

final class WordPreviewDialogClick implements DialogInterface.OnClickListener {
    private final XSWordPreviewActivity activity;

    private WordPreviewDialogClick(XSWordPreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSWordPreviewActivity activity) {
        return new WordPreviewDialogClick(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSWordPreviewActivity.onExitClick(activity, dialog, which);
    }
}
