/*
 * Sends SToolBar's left-button click, with the clicked view, to ChooseTextBookActivity's static
 * onToolbarBackClick handler for the activity bound when create was called.
 */
package com.galnerex.practive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

final class TextBookToolbarClickListener implements SToolBar.OnLeftClickListener {
    private final ChooseTextBookActivity activity;

    /**
     * Construction happens only through create.
     */
    private TextBookToolbarClickListener(ChooseTextBookActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(ChooseTextBookActivity activity) {
        return new TextBookToolbarClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        ChooseTextBookActivity.onToolbarBackClick(activity, view);
    }
}
