package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Forwards dialog dismissal to XSSentencePreviewActivity.onDialogDismissed, so the activity sees
 * every close, not only button clicks.
 */
final class PreviewDismissListener implements DialogInterface.OnDismissListener {
    private final XSSentencePreviewActivity activity;

    private PreviewDismissListener(XSSentencePreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(XSSentencePreviewActivity activity) {
        return new PreviewDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        XSSentencePreviewActivity.onDialogDismissed(activity, dialog);
    }
}
