/*
 * Connects the list's pull gestures to TopicListRequest. Pull-to-refresh asks for the first page
 * and load-more for the next page, both for the activity's subject and topic type.
 */
package com.fenvolio.im.v205.student;

import com.fenvolio.im.frame.view.xlist.XListView;

class TopicListRefreshListener implements XListView.OnXListViewListener {
    final TopicListActivity activity;

    TopicListRefreshListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        //加载下一页数据
        if (activity.course != null) {
            activity.topicPresenter.requestNextPage(activity.activity, activity.course.getSubjectId(),activity.topicType);
        } else {
            // With no course nothing is requested, so the footer spinner is stopped at once
            // instead of waiting for a result event.
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        //加载第一页数据
        if (activity.course != null) {
            // Uses the same request as initData, so the reply arrives as a first-page event that
            // replaces topicList.
            activity.topicPresenter.requestFirstPage(activity.activity, activity.course.getSubjectId(),activity.topicType);
        } else {
            // The header spinner is stopped for the same reason as in onLoadMore.
            activity.listView.stopRefresh();
        }
    }
}
