/*
 * Opens the tapped task through TaskLauncher2, taking it from the adapter's task list at the row
 * position minus one, so row 1 opens task 0.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.device.TaskLauncher2;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final LessonTaskActivity taskActivity;

    TaskItemClickListener(LessonTaskActivity taskActivity) {
        this.taskActivity = taskActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's first row is the header
        TaskItemData taskItemData = taskActivity.taskAdapter.getTasks().get(position - 1);
        TaskLauncher2.openTask(taskActivity.getSelf(), taskItemData);
    }
}
