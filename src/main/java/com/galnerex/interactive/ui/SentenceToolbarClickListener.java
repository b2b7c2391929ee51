package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Left toolbar button handler for sentences; asks the captured activity to confirm leaving.
 */
final class SentenceToolbarClickListener implements SToolBar.OnLeftClickListener {
    private final XSSentenceActivity activity;

    private SentenceToolbarClickListener(XSSentenceActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(XSSentenceActivity activity) {
        return new SentenceToolbarClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.showExitDialog();
    }
}
