package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Left toolbar button handler for dictation; asks the captured activity to confirm leaving.
 */
final class DictationToolbarClickListener implements SToolBar.OnLeftClickListener {
    private final XSDictationActivity activity;

    private DictationToolbarClickListener(XSDictationActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(XSDictationActivity activity) {
        return new DictationToolbarClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.showExitDialog();
    }
}
