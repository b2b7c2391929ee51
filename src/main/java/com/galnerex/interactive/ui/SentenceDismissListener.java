package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Cancels the presenter's downloads whenever the download dialog closes, however it was closed.
 */
final class SentenceDismissListener implements DialogInterface.OnDismissListener {
    private final XSSentenceActivity activity;

    private SentenceDismissListener(XSSentenceActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(XSSentenceActivity activity) {
        return new SentenceDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.mCoreHandler.cancelDownloads();
    }
}
