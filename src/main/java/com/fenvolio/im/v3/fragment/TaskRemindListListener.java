/*
 * Lets the reminder list load its next page of messages when pulled up. A pull-down refresh only
 * stops the refresh indicator and reloads nothing.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.view.xlist.XListView;

class TaskRemindListListener implements XListView.OnXListViewListener {
    final TaskRemindListFragment fragment;

    TaskRemindListListener(TaskRemindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMessages();
    }

    @Override
    public void onRefresh() {
        fragment.listView.stopRefresh();
    }
}
