package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Left toolbar button handler for the dictation preview; passes the click to the static handler
 * with the captured activity.
 */
final class DictationPreviewToolbarListener implements SToolBar.OnLeftClickListener {
    private final XSDictationPreviewActivity activity;

    private DictationPreviewToolbarListener(XSDictationPreviewActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(XSDictationPreviewActivity activity) {
        return new DictationPreviewToolbarListener(activity);
    }

    @Override
    public void onClick(View view) {
        XSDictationPreviewActivity.handleToolbarClick(activity, view);
    }
}
