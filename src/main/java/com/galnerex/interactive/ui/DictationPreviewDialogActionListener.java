package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Passes dialog button presses, with the which code and captured activity, to
 * XSDictationPreviewActivity.handleDialogAction.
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
        XSDictationPreviewActivity.handleDialogAction(activity, dialog, which);
    }
}
