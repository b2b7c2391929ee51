/*
 * Item click handler for the task's image grid. It passes the grid view, the task data's resource
 * list and the tapped position to NormalTask.onImageClick.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean;

/**
 * A tap on one of the task's images opens the preview at that image.
 */
class NormalTaskItemClickListener implements AdapterView.OnItemClickListener {
    final NormalTask task;
    final NormalTaskBean.TaskData taskData;

    NormalTaskItemClickListener(NormalTask task, NormalTaskBean.TaskData taskData) {
        this.task = task;
        this.taskData = taskData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is passed as-is, so the grid order must match the resource list order.
        task.onImageClick(task.imgGridView, taskData.getResourceList(), position);
    }
}
