package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Holds the activity and forwards dialog button clicks, with the button index, to
 * XSSentencePreviewActivity.onDialogClick.
 */
final class PreviewDialogClick implements DialogInterface.OnClickListener {
    private final XSSentencePreviewActivity activity;

    private PreviewDialogClick(XSSentencePreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSSentencePreviewActivity activity) {
        return new PreviewDialogClick(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSSentencePreviewActivity.onDialogClick(activity, dialog, which);
    }
}
