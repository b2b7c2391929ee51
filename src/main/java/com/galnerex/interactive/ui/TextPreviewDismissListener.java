/*
 * Dismiss handler bound to one XSTextPreviewActivity that calls mCoreHandler.releaseDownloader.
 * Android calls it for every dismissal, whether by button, back key or code.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

/**
 * Releases the presenter's downloads whenever the download dialog closes.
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
        activity.mCoreHandler.releaseDownloader();
    }
}
