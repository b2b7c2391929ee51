package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Holds the activity and forwards dialog button clicks, with the button index, to
 * XSTextActivity.onDialogClick.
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
        XSTextActivity.onDialogClick(activity,dialog,which);
    }
}
