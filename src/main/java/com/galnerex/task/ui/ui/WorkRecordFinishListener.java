/*
 * Left toolbar button handler that finishes XSWorkRecordActivity directly without going through
 * onBackPressed; the constructor is private, so create is the only way to build one.
 */
package com.galnerex.task.ui.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

final class WorkRecordFinishListener implements SToolBar.OnLeftClickListener {
    private final XSWorkRecordActivity activity;
    private WorkRecordFinishListener(XSWorkRecordActivity x) {
        this.activity = x;
    }
    public static SToolBar.OnLeftClickListener create(XSWorkRecordActivity x) {
        return new WorkRecordFinishListener(x);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
