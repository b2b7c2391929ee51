/*
 * Pull-to-refresh handler for the topic task list. It restarts paging at page 1, shows the
 * load-more footer and starts a task request.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    TopicRefreshListener(TopicTaskFragment fragment) {
        this.fragment = fragment;
    }

    final TopicTaskFragment fragment;

    @Override
    public void onRefresh() {
        // The page resets to 1 before the request, so the refresh fetches the first page.
        fragment.pageIndex = 1;
        // The footer becomes visible again, which lets the scroll listener load more pages after
        // the refresh.
        fragment.loadMoreLayout.setVisibility(View.VISIBLE);
        fragment.appending = true;
        fragment.replaceList = false;
        fragment.requestTasks();
    }
}
