/*
 * Click handler that opens the teacher's scoring screen for a normal task, sending the class id,
 * task type and task id as extras.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.v2.ch.teacher.task.TaskNormalScoreActivity;

/**
 * 点击进入任务评分页面
 */
class ScoreClickListener implements View.OnClickListener {
    final NormalTask task;

    ScoreClickListener(NormalTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(task.getActivity(), TaskNormalScoreActivity.class);
        // Takes the first class with isJoin == 1. If no class matches, no classId extra is added.
        for (ClassData data : task.teacherClassBean.getData().getClassList()) {
            if (data.getIsJoin() == 1) {
                intent.putExtra("classId", data.getClassId());
                break;
            }
        }
        // Task type 1 is fixed for this entry point.
        intent.putExtra("taskType", 1);
        intent.putExtra("taskId", task.taskId);
        task.startActivity(intent);
    }
}
