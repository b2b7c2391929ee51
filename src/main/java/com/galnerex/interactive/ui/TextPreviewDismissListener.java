package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Forwards dialog dismissal to XSTextPreviewActivity.handleDismiss, passing the captured activity
 * so the static handler knows which screen to update.
 */
final class TextPreviewDismissListener implements DialogInterface.OnDismissListener {
    private final XSTextPreviewActivity activity;

    private TextPreviewDismissListener(XSTextPreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(XSTextPreviewActivity activity) {
        return new TextPreviewDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        XSTextPreviewActivity.handleDismiss(activity, dialog);
    }
}
