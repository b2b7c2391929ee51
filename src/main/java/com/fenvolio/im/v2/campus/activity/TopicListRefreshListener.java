/*
 * Connects XListView gestures to TopicListActivity's manager: load-more requests the next page and
 * pull-to-refresh requests the first page, both for the current course's subject and type.
 * activity.course must be non-null when either gesture fires.
 */
package com.fenvolio.im.v2.campus.activity;

import com.fenvolio.im.frame.view.xlist.XListView;

class TopicListRefreshListener implements XListView.OnXListViewListener {
    final TopicListActivity activity;

    TopicListRefreshListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.manager.requestNextPage(activity, activity.course.getSubjectId(), activity.type);
    }

    @Override
    public void onRefresh() {
        activity.manager.requestFirstPage(activity, activity.course.getSubjectId(), activity.type);
    }
}
