/*
 * Swipe-to-refresh handler for XSRecordDetailActivity that reloads the score detail with
 * mCoreHandler.loadResult, the same call getData makes; stopRefresh clears the spinner.
 */
package com.galnerex.task.ui.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnerex.task.ui.presenter.TaskDetailPresenter;

/*package*/ class RecordDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /*package*/ final XSRecordDetailActivity activity;
    /*package*/ RecordDetailRefreshListener(XSRecordDetailActivity x) {
        this.activity = x;
    }

    @Override
    public void onRefresh() {
        activity.mCoreHandler.loadResult();
    }
}
