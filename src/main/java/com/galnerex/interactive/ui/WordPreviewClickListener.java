/*
 * View click handler bound to one XSWordPreviewActivity that passes each click and its view to the
 * static onCommitClick; it does no filtering of its own.
 */
package com.galnerex.interactive.ui;

import android.view.View;

final class WordPreviewClickListener implements View.OnClickListener {
    private final XSWordPreviewActivity activity;

    private WordPreviewClickListener(XSWordPreviewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(XSWordPreviewActivity activity) {
        return new WordPreviewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        XSWordPreviewActivity.onCommitClick(activity, view);
    }
}
