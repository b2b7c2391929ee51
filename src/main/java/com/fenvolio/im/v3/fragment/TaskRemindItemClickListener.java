/*
 * Opens the right target for a tapped reminder row. Rows with a non-empty replyId open the reply.
 * Otherwise only user types 3 and 4 go further: they remember the task id on the fragment, then
 * either check a subject-801 task through MarkTaskUtils with its allot reference and title, or
 * load the task result.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.marktask.MarkTaskUtils;

class TaskRemindItemClickListener implements AdapterView.OnItemClickListener {
    final TaskRemindListFragment fragment;

    TaskRemindItemClickListener(TaskRemindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is one ahead of the message index, so position 1 reads message 0.
        int index = position - 1;
        //有replyID的情况，打开Reply
        if (fragment.adapter.getMessages().get(index).replyId != null&&!fragment.adapter.getMessages().get(index).replyId.equals("")) {
            fragment.openReplyInfo(index);
        } else if (fragment.userType == 3 || fragment.userType == 4) {
            // pendingTaskId is set before either branch, so it holds the tapped task's id
            // whichever call follows.
            fragment.pendingTaskId = fragment.adapter.getMessages().get(index).bodyBean.taskInfo.taskId;
            if (this.fragment.adapter.getMessages().get(index).subject==801){
                String allotRef = fragment.adapter.getMessages().get(index).bodyBean.taskInfo.correctAllotRef;
                String taskTitle = fragment.adapter.getMessages().get(index).bodyBean.taskInfo.taskTitle;
                MarkTaskUtils.checkTask(fragment.getActivity(),fragment.pendingTaskId,allotRef,taskTitle);
            }else {
                fragment.loadTaskResult(fragment.pendingTaskId, index);
            }
        }
    }
}
