package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Left toolbar button handler for the dictation preview; asks the captured activity to confirm
 * leaving.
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
        activity.showExitDialog();
    }
}
