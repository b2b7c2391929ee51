package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Holds the activity and forwards the cancel button click, with dialog and index, to
 * XSSentencePreviewActivity.onCancelClick.
 */
final class PreviewCancelClick implements DialogInterface.OnClickListener {
    private final XSSentencePreviewActivity activity;

    private PreviewCancelClick(XSSentencePreviewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSSentencePreviewActivity activity) {
        return new PreviewCancelClick(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSSentencePreviewActivity.onCancelClick(activity, dialog, which);
    }
}
