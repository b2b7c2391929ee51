/*
 * Opens the tapped unfinished task through TaskLauncher2 after marking it done in the activity's
 * shared taskList.
 */
package com.fenvolio.im.v205.student;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.device.TaskLauncher2;

class UnfinishedTaskItemClickListener implements AdapterView.OnItemClickListener {
    final UnfinishedTaskListActivity activity;

    UnfinishedTaskItemClickListener(UnfinishedTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //列表带有下拉刷新头部，位置需减一
        activity.taskList.get(position - 1).setIsDone(true);
        TaskLauncher2.openTask(activity.getSelf(), activity.taskList.get(position - 1));
    }
}
