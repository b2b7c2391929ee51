/*
 * Left toolbar button handler for XSRecordDetailActivity; it passes the tap to onBackPressed so
 * the activity's standard back handling runs.
 */
package com.galnerex.task.ui.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/*package*/ class RecordDetailBackListener implements SToolBar.OnLeftClickListener {
    /*package*/ final XSRecordDetailActivity activity;
    /*package*/ RecordDetailBackListener(XSRecordDetailActivity x) {
        this.activity = x;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
