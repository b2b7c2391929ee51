/*
 * Handles pulls on the task-reminder list. Load-more asks the activity for more data through
 * getData, while pull-to-refresh only stops its indicator and fetches nothing.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.view.xlist.XListView;

class TaskRemindRefreshListener implements XListView.OnXListViewListener {
    final TaskRemindListActivty activity;

    TaskRemindRefreshListener(TaskRemindListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.getData();
    }

    @Override
    public void onRefresh() {
        this.activity.remindList.stopRefresh();
    }
}
