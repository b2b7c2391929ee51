package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Holds the activity; the exit dialog's positive button closes the dialog and the activity.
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
        dialog.dismiss();
        activity.finish();
    }
}
