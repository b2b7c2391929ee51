/*
 * Handles "yes" on the delete-task dialog. It closes the dialog, shows the loading screen and
 * sends a delete request for the pressed task, with the reply handled by TaskDeleteCallback.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.content.DialogInterface;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

class ConfirmDeleteTaskListener implements DialogInterface.OnClickListener {
    final TaskLongClickListener listener;
    final int position;

    ConfirmDeleteTaskListener(TaskLongClickListener taskLongClickListener, int i) {
        this.listener = taskLongClickListener;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        LoadingProgressHelper.startLoadingActivity(listener.activity.getActivity());
        // The stored position includes the list's header row, and TaskLongClickListener only
        // passes values of 1 or more. For example, position 3 maps to index 2, the third task.
        TaskItemData deletingTask = listener.activity.taskAdapter.getTasks().get(this.position - 1);
        HttpRequests.deleteTask(listener.activity.getActivity(), deletingTask.getTaskId(), new TaskDeleteCallback(this));
    }
}
