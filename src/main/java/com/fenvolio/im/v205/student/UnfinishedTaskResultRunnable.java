/*
 * Applies one loader event to UnfinishedTaskListActivity on the UI thread. Page events, 22 for the
 * first page and 25 for the next, hide the empty and error views, re-enable pull-to-refresh and
 * attach the sort toggle before updating taskList in place. Event 23 shows the empty view and
 * clears the list, and event 24 shows the retry view. Both 23 and 24 detach the sort toggle and
 * disable pull-to-refresh.
 */
package com.fenvolio.im.v205.student;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.event.Event;

import java.util.ArrayList;

class UnfinishedTaskResultRunnable implements Runnable {
    final UnfinishedTaskListActivity activity;
    final Event event;

    UnfinishedTaskResultRunnable(UnfinishedTaskListActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        switch (event.getType()) {
            case 22:
                //第一页数据
                activity.errorView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
                activity.listView.setPullRefreshEnable(true);
                activity.sortButton.setOnClickListener(activity.sortToggleListener);
                // A null payload keeps the current rows, but the load-more state and the views are
                // still updated.
                ArrayList<TaskItemData> tasks = (ArrayList<TaskItemData>) event.getData();
                if (tasks != null) {
                    activity.taskList.clear();
                    activity.taskList.addAll(tasks);
                }
                // A flagged event turns load-more off and an unflagged one turns it on.
                if (event.isFlagged()) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                activity.adapter.setTasks(activity.taskList);
                break;
            case 25:
                //下一页数据
                activity.errorView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
                activity.listView.setPullRefreshEnable(true);
                activity.sortButton.setOnClickListener(activity.sortToggleListener);
                ArrayList<TaskItemData> tasks2 = (ArrayList<TaskItemData>) event.getData();
                if (tasks2 != null) {
                    // Appending to the same list keeps earlier positions valid; after a first page
                    // of 10 and a next page of 5, the item listener reads indexes 0 to 14 from
                    // positions 1 to 15.
                    activity.taskList.addAll(tasks2);
                }
                if (event.isFlagged()) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                activity.adapter.setTasks(activity.taskList);
                break;
            case 23:
                //没有未完成任务
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.listView.setPullRefreshEnable(false);
                activity.sortButton.setOnClickListener(null);
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                // The list is emptied in place and the adapter is told to redraw, so no old rows
                // remain behind the empty image and no stale item can be tapped.
                activity.taskList.clear();
                activity.adapter.setTasks(activity.taskList);
                activity.adapter.notifyDataSetChanged();
                break;
            case 24:
                //获取失败，显示重试
                activity.errorView.setVisibility(View.VISIBLE);
                activity.listView.setPullRefreshEnable(false);
                activity.sortButton.setOnClickListener(null);
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                // A new retry listener is attached on each failure; it receives this runnable and
                // reaches the activity through its activity field.
                activity.errorView.setOnClickListener(new ErrorRetryClickListener(this));
                break;
            default:
                break;
        }
    }
}
