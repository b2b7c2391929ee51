package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Holds the activity; the exit dialog's positive button closes the dialog and the activity.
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
        dialog.dismiss();
        activity.finish();
    }
}
