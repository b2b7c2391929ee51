/*
 * Applies one EventBus2 result to TopicListActivity on the UI thread. Every event first stops the
 * loading overlay and the refresh spinner and hides the error view. The event type then decides
 * whether to show the retry view, replace or extend topicList, or ask for the first page again.
 */
package com.fenvolio.im.v205.student;

import android.view.View;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.v2.campus.bean.TopicBean;

import java.util.ArrayList;

class TopicResultRunnable implements Runnable {
    final TopicListActivity activity;
    final Event event;

    TopicResultRunnable(TopicListActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        LoadingProgressHelper.stopLoading(activity.topicLayout);
        activity.listView.stopRefresh();
        activity.errorView.setVisibility(View.GONE);
        switch (event.getType()) {
            case 56:
                //获取失败，显示重试
                activity.errorView.setVisibility(View.VISIBLE);
                break;
            case 5:
                //第一页数据
                ArrayList<TopicBean> topicBeans = (ArrayList<TopicBean>) event.getData();
                if (topicBeans != null) {
                    activity.topicList.clear();
                    // From here topicList is the payload list itself, and it is handed to the grid
                    // adapter again.
                    activity.topicList = topicBeans;
                    activity.topicAdapter.setTopics(activity.topicList);
                }
                // A flagged event turns load-more off and an unflagged one turns it on, so a
                // flagged first page leaves only pull-to-refresh.
                if (event.isFlagged()) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
                activity.listView.stopLoadMore();
                activity.listView.stopRefresh();
                break;
            case 4:
                //下一页数据
                ArrayList<TopicBean> pageTopicBeans = (ArrayList<TopicBean>) event.getData();
                if (pageTopicBeans != null) {
                    // Later pages are appended, so a first page of 10 topics followed by one of 6
                    // leaves 16 cells in the grid.
                    activity.topicList.addAll(pageTopicBeans);
                    activity.topicAdapter.setTopics(activity.topicList);
                }
                if (event.isFlagged()) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
                activity.listView.stopLoadMore();
                activity.listView.stopRefresh();
                break;
            case 7:
                //重新请求第一页
                if (activity.course != null) {
                    activity.topicPresenter.requestFirstPage(activity.activity, activity.course.getSubjectId(),activity.topicType);
                }
                break;
        }
    }
}
