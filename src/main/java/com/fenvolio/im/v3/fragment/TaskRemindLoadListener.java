/*
 * Listener set on the reminder list's XListView that forwards its pull events to
 * TaskRemindListFragment.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.view.xlist.XListView;

/**
 * Pull-to-refresh only closes the header; load-more reads the next page of reminders.
 */
class TaskRemindLoadListener implements XListView.OnXListViewListener {
    final TaskRemindListFragment fragment;

    TaskRemindLoadListener(TaskRemindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Nothing is reloaded on refresh, so stopping right away keeps the pull-down header from
        // staying open.
        fragment.listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        fragment.loadMessages();
    }
}
