/*
 * Left toolbar button handler for XSWorkRecordActivity, installed in onInitView, that passes the
 * tap to onBackPressed so the activity's standard back handling runs.
 */
package com.galnerex.task.ui.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/*package*/ class WorkRecordBackListener implements SToolBar.OnLeftClickListener {
    /*package*/ final XSWorkRecordActivity activity;
    /*package*/ WorkRecordBackListener(XSWorkRecordActivity x) {
        this.activity = x;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
