/*
 * Connects XListView gestures to TopicListActivity2: load-more asks for the next page, and
 * pull-to-refresh reloads the topics with the refresh flag set.
 */
package com.fenvolio.im.v2.campus.activity;

import com.fenvolio.im.frame.view.xlist.XListView;

class TopicListPagingListener implements XListView.OnXListViewListener {
    final TopicListActivity2 activity;

    TopicListPagingListener(TopicListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }

    @Override
    public void onRefresh() {
        activity.loadTopics(true);
    }
}
