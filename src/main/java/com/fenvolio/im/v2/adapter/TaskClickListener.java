/*
 * Click handler that opens a task's live room. It builds a LiveManager from the adapter's context
 * and passes the task id as a string and the task name. That context must be an Activity or the
 * cast throws.
 */
package com.fenvolio.im.v2.adapter;

import android.app.Activity;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.livecast.LiveManager;

class TaskClickListener implements View.OnClickListener {
    final TaskAdapter adapter;
    final TaskItemData task;

    TaskClickListener(TaskAdapter adapter, TaskItemData task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        new LiveManager((Activity) adapter.context).loadRoomTask(String.valueOf(task.getTaskId()), task.getTaskName());
    }
}
