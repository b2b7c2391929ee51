/*
 * Click handler for a task row's second marking button. When the row's correction list has at
 * least two entries, it records the task as selected, then starts checking it with the second
 * entry's allot reference and the paper name.
 */
package com.fenvolio.im.mvp.correcttask.adpter;

import android.view.View;

import com.fenvolio.im.marktask.MarkTaskUtils;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.mvp.correcttask.activity.MarkTaskListActivity;
import com.fenvolio.im.v3.bean.CorrectInfo;

import java.util.List;

class TaskCheckClickListener implements View.OnClickListener {
    final TaskItemAdapter adapter;

    final List list;

    final TaskItemData data;

    TaskCheckClickListener(TaskItemAdapter taskItemAdapter, List list, TaskItemData taskItemData) {
        this.adapter = taskItemAdapter;
        this.list = list;
        this.data = taskItemData;
    }

    @Override
    public void onClick(View view) {
        if (this.list != null && this.list.size() > 1) {
            ((MarkTaskListActivity) this.adapter.context).setSelectedTask(data);
            CorrectInfo.CorrectData correctData = (CorrectInfo.CorrectData)this.list.get(1);
            MarkTaskUtils.checkTask(this.adapter.context, this.data.getTaskId(), correctData.getCorrectAllotRef(),this.data.getAsPaperName());
        }
    }
}
