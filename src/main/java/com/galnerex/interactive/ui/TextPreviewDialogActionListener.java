package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Passes the dialog button press and its which code, plus the captured activity, to
 * XSTextPreviewActivity.handleDialogAction.
 */
final class TextPreviewDialogActionListener implements DialogInterface.OnClickListener {
    private final XSTextPreviewActivity activity;

    private TextPreviewDialogActionListener(XSTextPreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSTextPreviewActivity activity) {
        return new TextPreviewDialogActionListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSTextPreviewActivity.handleDialogAction(activity, dialog, which);
    }
}
