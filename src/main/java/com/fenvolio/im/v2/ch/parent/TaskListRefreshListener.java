/*
 * Pull list listener for the unfinished-task list: a refresh reloads through getData, while
 * load-more fetches nothing and only ends the footer's loading state.
 */
package com.fenvolio.im.v2.ch.parent;

import com.fenvolio.im.frame.view.xlist.XListView;

class TaskListRefreshListener implements XListView.OnXListViewListener {
    final ChildUnfinTaskList taskList;

    TaskListRefreshListener(ChildUnfinTaskList taskList) {
        this.taskList = taskList;
    }

    @Override
    public void onRefresh() {
        taskList.getData();
    }

    @Override
    public void onLoadMore() {
        taskList.taskListView.stopLoadMore();
    }
}
