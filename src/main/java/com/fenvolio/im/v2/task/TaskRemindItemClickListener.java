/*
 * Routes a tap on a task reminder. A reminder with a reply id opens that reply. Others open
 * marking or task results, and only for user types 3 and 4.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.marktask.MarkTaskUtils;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class TaskRemindItemClickListener implements AdapterView.OnItemClickListener {
    final TaskRemindListActivty activity;

    TaskRemindItemClickListener(TaskRemindListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one below the list position, so position 1 maps to message 0.
        int index = position - 1;
        // A null or empty replyId takes the task path, where other user types do nothing.
        if (activity.adapter.getMessages().get(index).replyId == null || activity.adapter.getMessages().get(index).replyId.equals("")) {
            if (activity.userType == 3 || activity.userType == 4) {
                activity.userId = activity.adapter.getMessages().get(index).bodyBean.taskInfo.taskId;
                // Subject 801 goes to the marking check with its allot reference and title. Other
                // subjects load the task result for this index.
                if (activity.adapter.getMessages().get(index).subject == 801) {
                    String allotRef = activity.adapter.getMessages().get(index).bodyBean.taskInfo.correctAllotRef;
                    String taskTitle = activity.adapter.getMessages().get(index).bodyBean.taskInfo.taskTitle;
                    MarkTaskUtils.checkTask(activity, activity.userId, allotRef, taskTitle);
                } else {
                    activity.loadTaskResult(activity.userId, index);
                }
            }
            return;
        }
        activity.openReply(index);
    }
}
