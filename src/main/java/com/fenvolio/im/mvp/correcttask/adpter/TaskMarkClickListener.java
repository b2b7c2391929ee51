/*
 * Click handler for a task row's first marking button. It records the task as selected on the
 * hosting activity, then starts checking it. When the info's show-mark flag is set it passes no
 * allot reference; otherwise it uses the first correction entry's reference.
 */
package com.fenvolio.im.mvp.correcttask.adpter;

import android.view.View;

import com.fenvolio.im.marktask.MarkTaskUtils;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.mvp.correcttask.activity.MarkTaskListActivity;
import com.fenvolio.im.v3.bean.CorrectInfo;

import java.util.List;

class TaskMarkClickListener implements View.OnClickListener {
    final TaskItemAdapter adapter;
    final TaskItemData data;

    final CorrectInfo info;

    final List list;

    TaskMarkClickListener(TaskItemAdapter taskItemAdapter, TaskItemData taskItemData, CorrectInfo correctInfo, List list) {
        this.adapter = taskItemAdapter;
        this.data = taskItemData;
        this.info = correctInfo;
        this.list = list;
    }

    @Override
    public void onClick(View view) {

        ((MarkTaskListActivity) adapter.context).setSelectedTask(data);
        if (info.isShowMark()) {
            // 直接批改
            MarkTaskUtils.checkTask(adapter.context, data.getTaskId(),null,data.getAsPaperName());
        } else {
            // 跟学生关联存在批改
            if (this.list != null && this.list.size() > 0) {
                // With a null or empty list the click only records the selection.
                MarkTaskUtils.checkTask(adapter.context, data.getTaskId(), ((CorrectInfo.CorrectData)this.list.get(0)).getCorrectAllotRef(),data.getAsPaperName());
            }
        }
    }
}
