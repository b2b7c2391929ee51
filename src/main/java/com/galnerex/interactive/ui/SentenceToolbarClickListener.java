package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Left toolbar button handler for sentences; passes the click to
 * XSSentenceActivity.handleToolbarClick with the captured activity.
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
        XSSentenceActivity.handleToolbarClick(activity, view);
    }
}
