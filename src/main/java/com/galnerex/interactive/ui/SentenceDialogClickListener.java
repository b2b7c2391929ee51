/*
 * Dialog button handler bound to one XSSentenceActivity; every button, whatever its which code,
 * runs the same two steps.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

import com.galnerex.mrouter.account.AppConfig;

/**
 * Closes the low-storage dialog and clears the cache for the captured XSSentenceActivity.
 */
final class SentenceDialogClickListener implements DialogInterface.OnClickListener {
    private final XSSentenceActivity activity;

    private SentenceDialogClickListener(XSSentenceActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(XSSentenceActivity activity) {
        return new SentenceDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Because the dialog is dismissed first, it is already closed if clearCache throws.
        dialog.dismiss();
        AppConfig.getInstance().clearCache(activity);
    }
}
