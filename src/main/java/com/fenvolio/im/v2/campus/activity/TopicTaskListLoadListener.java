/*
 * Pull-to-refresh and load-more callbacks for TopicTaskListActivity's XListView, choosing the data
 * source by jobType. A jobType of -1 pages the topic's tasks through topicTaskManager by topic id
 * and type. Any other value pages through taskManager by subjectId, type and jobType, with
 * requestFirstPage on refresh and requestNextPage on load-more.
 */
package com.fenvolio.im.v2.campus.activity;

import com.fenvolio.im.frame.view.xlist.XListView;

class TopicTaskListLoadListener implements XListView.OnXListViewListener {

    final TopicTaskListActivity activity;

    TopicTaskListLoadListener(TopicTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

        if (activity.jobType == -1) {
            if (activity.topic != null) {
                activity.topicTaskManager.loadMore(activity, String.valueOf(activity.topic.getId()), activity.type);
            } else {
                // With no topic there is nothing to request, so the load-more indicator is stopped
                // at once instead of waiting for a response.
                activity.listView.stopLoadMore();
            }
        } else if (activity.jobType == 1) {

            activity.taskManager.requestNextPage(activity, String.valueOf(activity.subjectId), activity.type, activity.jobType);
        } else {
            activity.taskManager.requestNextPage(activity, String.valueOf(activity.subjectId), activity.type, activity.jobType);
        }


    }

    @Override
    public void onRefresh() {
        if (activity.jobType == -1) {
            if (activity.topic != null) {
                activity.topicTaskManager.refresh(activity, String.valueOf(activity.topic.getId()), activity.type);
            } else {
                // As in onLoadMore, a missing topic stops the refresh indicator at once because no
                // request is sent.
                activity.listView.stopRefresh();
            }
        } else if (activity.jobType == 1) {
            activity.taskManager.requestFirstPage(activity, String.valueOf(activity.subjectId), activity.type, activity.jobType);
        } else {
            activity.taskManager.requestFirstPage(activity, String.valueOf(activity.subjectId), activity.type, activity.jobType);
        }

    }
}
