/*
 * Opens TaskNormalScoreActivity for the interaction task. It passes the id of the first class
 * marked as joined, the taskId and task type 1.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.v2.ch.teacher.task.TaskNormalScoreActivity;

class JspInteractionScoreListener implements View.OnClickListener {
    final JspInteractionTask task;
    JspInteractionScoreListener(JspInteractionTask icTask) { this.task = icTask; }
    @Override
    public void onClick(View view) {
        Intent scoreIntent = new Intent(this.task.getActivity(), TaskNormalScoreActivity.class);
        // Requires teacherClass to be loaded already. When no class has isJoin 1, the intent
        // carries no classId extra.
        for (ClassData classData : this.task.teacherClass.getData().getClassList()) {
            if (classData.getIsJoin() == 1) {
                scoreIntent.putExtra("classId", classData.getClassId());
                break;
            }
        }
        scoreIntent.putExtra("taskId", this.task.taskId);
        scoreIntent.putExtra("taskType", 1);
        this.task.startActivity(scoreIntent);
    }
}
