/*
 * Swipe-to-refresh handler for XSWorkRecordActivity that calls startRefresh, which sets reloading
 * and requests the first page; the constructor is private, so instances come only from create.
 */
package com.galnerex.task.ui.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class WorkRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final XSWorkRecordActivity activity;
    private WorkRecordRefreshListener(XSWorkRecordActivity x) {
        this.activity = x;
    }
    public static SwipeRefreshLayout.OnRefreshListener create(XSWorkRecordActivity x) {
        return new WorkRecordRefreshListener(x);
    }
    @Override
    public void onRefresh() {
        activity.startRefresh();
    }
}
