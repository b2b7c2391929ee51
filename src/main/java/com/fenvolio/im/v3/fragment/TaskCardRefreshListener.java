/*
 * Passes each swipe-to-refresh pull on the owning TaskCardFragment on to its reloadTasks method.
 */
package com.fenvolio.im.v3.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TaskCardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TaskCardFragment fragment;

    TaskCardRefreshListener(TaskCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadTasks();
    }
}
