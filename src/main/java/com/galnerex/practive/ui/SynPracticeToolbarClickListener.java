/*
 * Hooks SToolBar's left button to finish SynPracticeActivity; the clicked view is ignored, and it
 * does the same thing as SynPracticeClickListener but for the toolbar callback type.
 */
package com.galnerex.practive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Closes the held activity on a toolbar left click.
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
        activity.finish();
    }
}
