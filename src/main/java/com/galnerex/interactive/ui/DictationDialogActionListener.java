package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Passes dialog button presses, with the which code and captured activity, to
 * XSDictationActivity.handleDialogAction.
 */
final class DictationDialogActionListener implements DialogInterface.OnClickListener {
    private final XSDictationActivity activity;

    private DictationDialogActionListener(XSDictationActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSDictationActivity activity) {
        return new DictationDialogActionListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSDictationActivity.handleDialogAction(activity, dialog, which);
    }
}
