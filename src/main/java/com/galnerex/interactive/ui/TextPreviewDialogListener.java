package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Routes dialog button clicks to XSTextPreviewActivity.handleDialogClick along with the activity.
 */
final class TextPreviewDialogListener implements DialogInterface.OnClickListener {
    private final XSTextPreviewActivity activity;

    private TextPreviewDialogListener(XSTextPreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSTextPreviewActivity activity) {
        return new TextPreviewDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSTextPreviewActivity.handleDialogClick(activity, dialog, which);
    }
}
