package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Releases the presenter's downloads whenever the download dialog closes, not only on button clicks.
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
        activity.mCoreHandler.releaseDownloader();
    }
}
