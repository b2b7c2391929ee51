package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Holds the activity; the exit dialog's positive button closes the dialog and the activity.
 */
final class DictationPreviewDialogActionListener implements DialogInterface.OnClickListener {
    private final XSDictationPreviewActivity activity;

    private DictationPreviewDialogActionListener(XSDictationPreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSDictationPreviewActivity activity) {
        return new DictationPreviewDialogActionListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
