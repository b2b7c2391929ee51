/*
 * Handles the swipe-to-refresh gesture by clearing the fragment's task state and reloading it
 * through resetAndReload.
 */
package com.fenvolio.im.v3.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TaskNoStartRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TaskNoStartFragment fragment;
    TaskNoStartRefreshListener(TaskNoStartFragment f) { this.fragment = f; }

    @Override
    public void onRefresh() {
        fragment.resetAndReload();
    }
}
