/*
 * Positive button of the redo confirmation dialog built in XSRecordDetailActivity.onInitView; it
 * dismisses the dialog before asking the activity's mCoreHandler to request a redo.
 */
package com.galnerex.task.ui.ui;

import android.content.DialogInterface;

import com.galnerex.task.ui.presenter.TaskDetailPresenter;

/*package*/ class RecordDetailContinueListener implements DialogInterface.OnClickListener {
    /*package*/ final XSRecordDetailActivity activity;
    /*package*/ RecordDetailContinueListener(XSRecordDetailActivity x) {
        this.activity = x;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.mCoreHandler.requestRedo();
    }
}
