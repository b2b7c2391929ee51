/*
 * Opens TaskNormalScoreActivity for the current task, passing the task id, a fixed task type of 3
 * and the classId of the first class flagged as joined.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.v2.ch.teacher.task.TaskNormalScoreActivity;

class TaskScoreNavigateClickListener implements View.OnClickListener {
    final JspTestTask task;

    TaskScoreNavigateClickListener(JspTestTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(task.getHostActivity(), TaskNormalScoreActivity.class);
        // teacherClassBean must already be loaded here. If no class has isJoin 1, no classId extra
        // is added.
        for (ClassData item : task.teacherClassBean.getData().getClassList()) {
            if (item.getIsJoin() == 1) {
                intent.putExtra("classId", item.getClassId());
                break;
            }
        }
        intent.putExtra("taskId", task.taskId);
        intent.putExtra("taskType", 3);
        task.startActivity(intent);
    }
}
