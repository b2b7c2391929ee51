package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Holds the activity; the exit dialog's positive button closes the dialog and the activity.
 */
final class TextDialogClick implements DialogInterface.OnClickListener {
    private final XSTextActivity activity;

    private TextDialogClick(XSTextActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSTextActivity activity) {
        return new TextDialogClick(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
