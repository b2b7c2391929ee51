/*
 * Applies topic-list events to TopicListActivity: paging results, a load failure, course details
 * arriving and a pending-task count. The error view is hidden first for every event, so only type
 * 56 leaves it showing. Type 7 starts a first-page request through manager and shows the subject
 * name.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.device.TaskLauncher2;

import java.util.ArrayList;

class TopicListDataLoader implements Runnable {
    final TopicListActivity activity;

    final Event event;

    TopicListDataLoader(TopicListActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.errorView.setVisibility(View.GONE);
        int type = event.getType();
        switch (type) {
            // next page of topics loaded
            case 4:
                // Type 4 appends a page. A null page adds nothing, but the indicators still stop
                // and the adapter is still rebound.
                ArrayList list = (ArrayList) event.getData();
                if (list != null) {
                    activity.topics.addAll(list);
                }

                // A flagged event turns pull-to-load off; otherwise it is turned back on.
                if (event.isFlagged()) {
                    activity.listView2.setPullLoadEnable(false);
                } else {
                    activity.listView2.setPullLoadEnable(true);
                }

                activity.listView2.stopRefresh();
                activity.listView2.stopLoadMore();
                activity.adapter.setTopics(activity.topics);

                break;

            // topic list refreshed
            case 5:
                ArrayList list2 = (ArrayList) event.getData();
                if (list2 != null) {
                    // Type 5 replaces the topics with the new list; on null data the adapter keeps
                    // the old topics.
                    activity.topics.clear();
                    activity.topics = list2;
                    activity.adapter.setTopics(activity.topics);
                }

                if (event.isFlagged()) {
                    activity.listView2.setPullLoadEnable(false);
                } else {
                    activity.listView2.setPullLoadEnable(true);
                }

                activity.listView2.stopRefresh();
                activity.listView2.stopLoadMore();

                break;
            // loading failed
            case 56:
                activity.errorView.setVisibility(View.VISIBLE);

                break;

            // course details loaded
            case 7:
                // Without a course, nothing is requested and the subject name stays unchanged.
                if (activity.course != null) {
                    activity.manager.requestFirstPage(activity.activity, activity.course.getSubjectId(), activity.type);
                    activity.subjectNameText.setText(activity.course.getSubjectName());
                }

                break;

            // pending count received
            case 9:
                // The text is set from the raw string before any parsing.
                activity.unfinishedNumText.setText((String) event.getData());
                try {
                    // The count is kept in the static TaskLauncher2.pendingCount. A non-numeric
                    // string is caught and printed, leaving pendingCount and the layout visibility
                    // as they were.
                    TaskLauncher2.pendingCount = Integer.parseInt((String) event.getData());
                    // A count of 0 hides the unfinished layout; any other number shows it.
                    if (TaskLauncher2.pendingCount == 0) {
                        activity.unfinishedLayout.setVisibility(View.GONE);
                    } else {
                        activity.unfinishedLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }
}
