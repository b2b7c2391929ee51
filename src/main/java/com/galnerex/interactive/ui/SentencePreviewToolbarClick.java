package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Left toolbar button handler for the sentence preview screen; asks the activity to confirm leaving.
 */
final class SentencePreviewToolbarClick implements SToolBar.OnLeftClickListener {
    private final XSSentencePreviewActivity activity;

    private SentencePreviewToolbarClick(XSSentencePreviewActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(XSSentencePreviewActivity activity) {
        return new SentencePreviewToolbarClick(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
