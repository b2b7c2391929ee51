/*
 * Handles pulls on the SubjectTaskList list. Pull-to-refresh reloads tasks through loadTasks,
 * while load-more does nothing.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.view.xlist.XListView;

class SubjectTaskListRefreshListener implements XListView.OnXListViewListener {
    final SubjectTaskList list;

    SubjectTaskListRefreshListener(SubjectTaskList list) {
        this.list = list;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        this.list.loadTasks();
    }
}
