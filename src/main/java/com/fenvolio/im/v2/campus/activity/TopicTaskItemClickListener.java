/*
 * Opens the tapped task through TaskLauncher2.openTask. List row 0 is not a task, so a tap on it
 * is ignored and the position is shifted down by one; for example, position 3 opens tasks[2].
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

class TopicTaskItemClickListener implements AdapterView.OnItemClickListener {


    final TopicTaskListActivity activity;

    TopicTaskItemClickListener(TopicTaskListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 1) {
            return;
        }
        TaskItemData task = activity.tasks.get(position - 1);
        TaskLauncher2.openTask(activity.getSelf(), task);
    }
}
