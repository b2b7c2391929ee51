/*
 * Runnable that applies one task Event to TopicTaskListActivity. Type 11 appends a page, and type
 * 10 replaces the list. Both turn pull-to-load off when the event is flagged and on otherwise, and
 * both stop the refresh and load-more indicators. After a type-10 reload, if the guide has not
 * been shown, ReloadRunnable is posted to highlight it one second later.
 */
package com.fenvolio.im.v2.campus.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.event.Event;

import java.util.ArrayList;

class TopicTaskListUpdater implements Runnable {
  final TopicTaskListActivity activity;
  final Event result;

  TopicTaskListUpdater(TopicTaskListActivity activity, Event result){
    this.activity = activity;
    this.result=result;
  }
  @Override
  public void run() {
    switch(result.getType()) {
      case 11: {
        ArrayList tasksNew = (ArrayList) result
                .getData();
        if (tasksNew != null) {
          // A null page appends nothing, but the adapter is still given the current list below.
          activity.tasks.addAll(tasksNew);
        }
        if(result.isFlagged()){
          activity.listView.setPullLoadEnable(false);
        }else {
          activity.listView.setPullLoadEnable(true);
        }
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.adapter.setTaskList(activity.tasks);
        break;
      }
      case 10: {
        ArrayList tasksNew = (ArrayList) result
                .getData();
        if (tasksNew != null) {
          activity.tasks.clear();
          // The old list is cleared and replaced by the event's list; a null list leaves the
          // current tasks unchanged.
          activity.tasks = tasksNew;
          activity.adapter.setTaskList(activity.tasks);
          // An empty first page adds a "no task" view to the list's parent. Later empty reloads
          // reuse the view that is already set as the list's empty view.
          if (activity.tasks.size() == 0 && activity.listView.getEmptyView() == null) {
            View contentView = LayoutInflater.from(
                    activity.getApplicationContext()).inflate(
                    R.layout.v3_task_ver_no_data, null);
            ViewGroup parViewGroup = (ViewGroup) activity.listView
                    .getParent();
            TextView tvWhy = (TextView) contentView
                    .findViewById(R.id.tv_why);
            tvWhy.setText(activity.getString(R.string.str_current_course_no_task));
            parViewGroup.addView(contentView);
            activity.listView.setEmptyView(contentView);
          }
        }
        if(result.isFlagged()){
          activity.listView.setPullLoadEnable(false);
        }else {
          activity.listView.setPullLoadEnable(true);
        }
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // The one-second delay is posted on a new Handler created on the thread running this
        // update.
        if(!activity.isGuideShown()) {
          Handler mHandler = new Handler();
          mHandler.postDelayed(new ReloadRunnable(this), 1000);
        }
        break;
      }
    }
  }
}
