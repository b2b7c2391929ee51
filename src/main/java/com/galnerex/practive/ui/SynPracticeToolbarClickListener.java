package com.galnerex.practive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Forwards the toolbar left click to SynPracticeActivity's static handler with the held activity.
 */
final class SynPracticeToolbarClickListener implements SToolBar.OnLeftClickListener {
    private final SynPracticeActivity activity;

    private SynPracticeToolbarClickListener(SynPracticeActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(SynPracticeActivity activity) {
        return new SynPracticeToolbarClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        SynPracticeActivity.onToolbarLeftClick(activity, view);
    }
}
