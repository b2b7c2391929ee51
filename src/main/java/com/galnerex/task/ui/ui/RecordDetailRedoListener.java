/*
 * Right toolbar button handler that XSRecordDetailActivity installs only when the task allows a
 * redo; a tap opens the redo confirmation dialog.
 */
package com.galnerex.task.ui.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

class RecordDetailRedoListener implements SToolBar.OnRightClickListener {
    final XSRecordDetailActivity activity;

    RecordDetailRedoListener(XSRecordDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The isShowing check keeps repeated taps from calling show on a dialog that is already on
        // screen.
        if (!activity.exitDialog.isShowing()) {
            activity.exitDialog.show();
        }
    }
}
