/*
 * Sends a dialog button click to XSWordPreviewActivity.dismissDialog with the dialog and button
 * index unchanged. The constructor is private, so callers always get the one listener that
 * instance() returns.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog and forwards each click to the static
 * handler.
 */
final class WordPreviewClearCacheCancelClick implements DialogInterface.OnClickListener {
    private static final WordPreviewClearCacheCancelClick INSTANCE = new WordPreviewClearCacheCancelClick();

    private WordPreviewClearCacheCancelClick() {
    }

    public static DialogInterface.OnClickListener instance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XSWordPreviewActivity.dismissDialog(dialog, which);
    }
}
