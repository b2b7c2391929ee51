/*
 * Left toolbar button handler bound to one XSWordPreviewActivity. Each click and its view go to
 * the static onBackClick, which decides what leaving the preview does.
 */
package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

final class WordPreviewToolbarListener implements SToolBar.OnLeftClickListener {
    private final XSWordPreviewActivity activity;

    private WordPreviewToolbarListener(XSWordPreviewActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(XSWordPreviewActivity activity) {
        return new WordPreviewToolbarListener(activity);
    }

    @Override
    public void onClick(View view) {
        XSWordPreviewActivity.onBackClick(activity, view);
    }
}
