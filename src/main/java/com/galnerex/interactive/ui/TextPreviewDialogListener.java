package com.galnerex.interactive.ui;

import android.content.DialogInterface;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Closes the low-storage dialog and clears the cache of the held activity off the main thread.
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
        dialog.dismiss();
        UIThreadUtil.runOnWorkThread(TextPreviewUpdateAction.create(activity));
    }
}
