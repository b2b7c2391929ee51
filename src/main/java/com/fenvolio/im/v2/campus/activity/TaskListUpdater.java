/*
 * Runnable that applies one task-list Event to TopicUnfinishTaskListActivity, switching on the
 * event type. Type 6 replaces the topics, type 8 appends a further page, type 23 shows the empty
 * state, and type 7 marks one task as done. Each run first hides the empty image and empty view.
 * Types 6 and 8 then expand every group.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v2.campus.bean.TopicBean;

import java.util.ArrayList;

class TaskListUpdater implements Runnable {
  final TopicUnfinishTaskListActivity activity;
  final Event result;

  TaskListUpdater(TopicUnfinishTaskListActivity activity, Event result){
    this.activity=activity;
    this.result = result;
  }
  @Override
  public void run() {
    activity.emptyImage.setVisibility(View.GONE);
    activity.emptyView.setVisibility(View.GONE);
    switch(result.getType()) {
      case 6: {
        ArrayList<TopicBean> topics = (ArrayList<TopicBean>) result
                .getData();
        if (topics != null) {
          // The old list is emptied before the field is pointed at the new list from the event.
          activity.topics.clear();
          activity.topics = topics;
          activity.adapter.setTopics(activity.topics);
          // Every group is expanded after each load; UnfinishGroupClickListener consumes group
          // clicks, so they stay open.
          for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
            activity.taskListView.expandGroup(i);
          }
        }
        break;
      }
      case 23: {
        activity.emptyView.setVisibility(View.VISIBLE);
        TextView tvWhy = (TextView) activity
                .findViewById(R.id.tv_why);
        // jobType 1 shows the "no not-started work" message; any other value shows "no unfinished
        // work".
        if(activity.jobType==1){
          tvWhy.setText("暂无未开始作业");
        }else {
          tvWhy.setText("暂无未完成作业");
        }
        activity.topics.clear();
        activity.adapter.setTopics(activity.topics);
        activity.adapter.notifyDataSetChanged();
        break;
      }

      case 8: {
        ArrayList<TopicBean> topicsMore = (ArrayList<TopicBean>) result
                .getData();
        if (topicsMore != null && topicsMore.size() > 0) {
          // If the new page's first topic has the same title as the last topic shown, its tasks
          // are added to that topic and the duplicate is dropped. Example: shown [Math], new
          // [Math, Art] gives [Math (merged), Art].
          if (activity.topics.size() > 0
                  && activity.topics.get(activity.topics.size() - 1)
                  .getTitle()
                  .equals(topicsMore.get(0).getTitle())) {
            activity.topics.get(activity.topics.size() - 1).getTaskList()
                    .addAll(topicsMore.get(0).getTaskList());
            topicsMore.remove(0);
          }
          activity.topics.addAll(topicsMore);
          activity.adapter.setTopics(activity.topics);
          for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
            activity.taskListView.expandGroup(i);
          }
        }
        // The refresh indicator is stopped even when the page is null or empty.
        activity.refreshLayout.finishRefresh(0);
        break;
      }

      case 7: {
        String contentid = (String) result.getData();
        // Finds the task whose id equals the event data and sets it done; the labeled break stops
        // at the first match.
        findTask: for (TopicBean topicBean : activity.topics) {
          for (TaskItemData taskItemData : topicBean.getTaskList()) {
            if (taskItemData.getTaskId().equals(contentid)) {
              taskItemData.setIsDone(true);
              activity.adapter.setTopics(activity.topics);
              activity.adapter.notifyDataSetChanged();
              break findTask;
            }
          }
        }
        break;
      }

    }
  }
}
