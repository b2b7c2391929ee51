package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Holds the activity and forwards the negative button click, with dialog and index, to
 * XSSentencePreviewActivity.onNegativeClick.
 */
final class PreviewDialogNegativeClick implements DialogInterface.OnClickListener {
    private final XSSentencePreviewActivity activity;

    private PreviewDialogNegativeClick(XSSentencePreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSSentencePreviewActivity activity) {
        return new PreviewDialogNegativeClick(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSSentencePreviewActivity.onNegativeClick(activity, dialog, which);
    }
}
