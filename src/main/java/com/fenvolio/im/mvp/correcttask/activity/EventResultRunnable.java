/*
 * Applies one event from EventBus2 to the task list screen, reading and writing the activity's
 * package-private fields directly. The activity posts it with runOnUiThread, so every view change
 * here runs on the main thread. Type 10 swaps in a fresh first page, type 11 appends a further
 * page, type 101 asks the presenter for the first page again, and type 1006 opens the task held in
 * selectedTask. Both page types reset load-more from the event's flag and end any running refresh
 * or load-more animation.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

import java.util.ArrayList;

class EventResultRunnable implements Runnable {

  protected final MarkTaskListActivity activity;
  protected final Event event;

  EventResultRunnable(MarkTaskListActivity activity, Event event) {
    this.activity = activity;
    this.event = event;
  }

  @Override public void run() {

    switch (event.getType()) {

      //列表
      case 10:
        ArrayList<TaskItemData> taskList1 = (ArrayList<TaskItemData>) event.getData();
        if (taskList1 != null) {
          // The old list object is cleared and then the field is pointed at the new page, so the
          // adapter must be handed the new list straight after.
          activity.taskList.clear();
          activity.taskList = taskList1;
          activity.taskAdapter.setItems(activity.taskList);

          // Runs only when the page is empty and no empty view exists yet; a non-empty page leaves
          // any earlier empty view attached.
          if (activity.taskList.size() == 0 && activity.taskListView.getEmptyView() == null) {
            // The empty view is added to the list's parent once, on the first empty page; later
            // empty results reuse it.
            View view = LayoutInflater.from(activity.getApplicationContext()).inflate(
                R.layout.v3_task_ver_no_data, null);
            ViewGroup parent = (ViewGroup) activity.taskListView.getParent();
            ((TextView) view.findViewById(R.id.tv_why)).setText(activity.getString(R.string.str_no_task));
            parent.addView(view);
            activity.taskListView.setEmptyView(view);
          }
        }

        /////如果是最后一页则不显示加载更多 否则 加载更多
        if (event.isFlagged()) {
          activity.taskListView.setPullLoadEnable(false);
        } else {
          activity.taskListView.setPullLoadEnable(true);
        }
        // Both stop calls run even when the page data was null, so a failed or empty result still
        // ends the spinner.
        activity.taskListView.stopRefresh();
        activity.taskListView.stopLoadMore();

        // The guide check is repeated on each first page until the preference records it; the
        // one-second delay lets the new rows be laid out before showGuideIfNeeded looks them up by
        // child index.
        if (!activity.isGuideShown()) {
          new Handler().postDelayed(new GuideShowRunnable(this), 1000);
        }
        break;

      //列表
      case 11:
        ArrayList<TaskItemData> taskList = (ArrayList<TaskItemData>) event.getData();
        if (taskList != null) {
          // Appends in place to the list the adapter already holds; a null page leaves the list as
          // it is but still updates the load state below.
          activity.taskList.addAll(taskList);
        }
        /////如果是最后一页则不显示加载更多 否则 加载更多
        if (event.isFlagged()) {
          activity.taskListView.setPullLoadEnable(false);
        } else {
          activity.taskListView.setPullLoadEnable(true);
        }

        activity.taskListView.stopRefresh();
        activity.taskListView.stopLoadMore();
        // Unlike type 10, the adapter is refreshed after the stop calls, with the same list object
        // it already has.
        activity.taskAdapter.setItems(activity.taskList);

        break;

      //外部刷新
      case 101:

        // Type 101 only starts a new first-page request with the screen's subject, type and job
        // type; nothing on screen changes here.
        activity.presenter.requestFirstPage(this.activity, String.valueOf(activity.subjectId),
            activity.type, activity.jobType);

        break;

      case 1006:
        // Depends on setSelectedTask having been called before this event; the stored task is
        // passed on as is.
        TaskLauncher2.openTask(this.activity, activity.selectedTask);
        break;
    }
  }
}
