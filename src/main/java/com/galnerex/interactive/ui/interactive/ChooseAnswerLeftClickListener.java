/*
 * Passes a click on the toolbar's left button to ChooseAnswerActivity.onBackPressed, so this
 * button and the hardware back key take the same path.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Toolbar back button; goes through the activity's back handling, which asks before leaving.
 */
class ChooseAnswerLeftClickListener implements SToolBar.OnLeftClickListener {

    final ChooseAnswerActivity activity;

    ChooseAnswerLeftClickListener(ChooseAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
