package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Left toolbar button handler; sends the click to XSWordActivity.onBackClick along with the
 * captured activity.
 */
final class WordToolbarNavListener implements SToolBar.OnLeftClickListener {
    private final XSWordActivity activity;

    private WordToolbarNavListener(XSWordActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(XSWordActivity activity) {
        return new WordToolbarNavListener(activity);
    }

    @Override
    public void onClick(View view) {
        XSWordActivity.onBackClick(activity, view);
    }
}
