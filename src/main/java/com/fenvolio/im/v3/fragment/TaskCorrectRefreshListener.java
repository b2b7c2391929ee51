/*
 * Swipe-to-refresh listener that reloads the list by calling showUnfinishedTasks on the fragment
 * for each pull gesture.
 */
package com.fenvolio.im.v3.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// TaskCorrectFragment 的下拉刷新监听
class TaskCorrectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TaskCorrectFragment fragment;

    TaskCorrectRefreshListener(TaskCorrectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.showUnfinishedTasks();
    }
}
