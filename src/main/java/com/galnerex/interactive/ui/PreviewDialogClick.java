/*
 * Built through create(), it ties an XSSentencePreviewActivity to a dialog button so AppConfig can
 * clear the cache with that activity as context.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

import com.galnerex.mrouter.account.AppConfig;

/**
 * Holds the activity; the low-storage dialog's positive button closes it and clears the cache.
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
        // The dialog is dismissed before clearCache is called.
        dialog.dismiss();
        AppConfig.getInstance().clearCache(activity);
    }
}
