/*
 * Toolbar left-button listener, made through a static factory, that sends the click to the
 * activity's onBackPressed so the toolbar back button acts like the system back key.
 */
package com.galnerex.task.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

final class ToolBarBackClickListener implements SToolBar.OnLeftClickListener {

    private final XSTaskNotStartedActivity activity;

    private ToolBarBackClickListener(XSTaskNotStartedActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(XSTaskNotStartedActivity activity) {
        return new ToolBarBackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
