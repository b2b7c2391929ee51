package com.galnerex.interactive.ui;

import android.view.View;

/**
 * Routes view clicks to XSTextPreviewActivity.handleClick with the held activity.
 */
final class TextPreviewClickListener implements View.OnClickListener {
    private final XSTextPreviewActivity activity;

    private TextPreviewClickListener(XSTextPreviewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(XSTextPreviewActivity activity) {
        return new TextPreviewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        XSTextPreviewActivity.handleClick(activity, v);
    }
}
