/*
 * Gates opening a NormalTask item on the task's videoState. State 2 shows a dialog and opens
 * nothing. States 1 and 3 open the item through TaskLauncher2 as a video task. Any other value
 * does nothing.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.xhttp.bean.LittleTaskBean;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

class TaskItemClickListener implements View.OnClickListener {
    final NormalTask task;
    final LittleTaskBean.TaskData data;

    TaskItemClickListener(NormalTask task, LittleTaskBean.TaskData data) {
        this.task = task;
        this.data = data;
    }

    @Override
    public void onClick(View view) {

        // The switch has no default, so states outside 1, 2 and 3 leave the click with no effect.
        switch(this.task.videoState) {
            case 2: //未观看
                (new CommonDialog.DialogBuilder(this.task.getActivity()))
                        .setTitle("")
                        .setMessage(R.string.hin_mustwatchvideo)
                        .setNegativeButton(R.string.dialog_choice_y, new VideoWatchDialogCancelListener(this)).create().show();
                break;
            case 1:
            case 3:
                // Builds a new TaskItemData from this item's task id and JSP url rather than
                // passing the LittleTaskBean data itself.
                TaskItemData item = new TaskItemData();
                item.setTaskId(this.data.getTaskId());
                // Every task opened here uses sub type 4 with isVideo set, whatever the item's own
                // type is.
                item.setTaskSubType(4);
                item.isVideo = true;
                item.setJspUrl(this.data.getJspUrl());
                TaskLauncher2.openTask(this.task.getActivity(), item);
        }

    }
}
