/*
 * Adapts the toolbar's left-button callback to the static InteractiveActivity.onBackClick. The
 * activity is fixed when the listener is built, and the clicked view is passed through unchanged.
 */
package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Routes toolbar left-button clicks to InteractiveActivity.onBackClick with the held activity.
 */
final class InteractiveToolBarListener implements SToolBar.OnLeftClickListener {
    private final InteractiveActivity activity;

    private InteractiveToolBarListener(InteractiveActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener tied to the given activity; the private constructor leaves
     * this factory as the only way to make one.
     */
    public static SToolBar.OnLeftClickListener create(InteractiveActivity activity) {
        return new InteractiveToolBarListener(activity);
    }

    @Override
    public void onClick(View v) {
        InteractiveActivity.onBackClick(activity, v);
    }
}
