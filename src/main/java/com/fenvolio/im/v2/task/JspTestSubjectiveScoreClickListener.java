/*
 * Opens TaskNormalScoreActivity for the subjective test. It passes the id of the first joined
 * class, the taskId and task type 4.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.v2.ch.teacher.task.TaskNormalScoreActivity;

class JspTestSubjectiveScoreClickListener implements View.OnClickListener {
    final JspTestSubjectiveTask task;
    JspTestSubjectiveScoreClickListener(JspTestSubjectiveTask taskInstance) { this.task = taskInstance; }
    @Override
    public void onClick(View view) {
        Intent scoreIntent = new Intent(this.task.getActivity(), TaskNormalScoreActivity.class);
        // Requires teacherClass to be loaded already. When no class is marked as joined, the
        // classId extra is left out.
        for (ClassData classData : this.task.teacherClass.getData().getClassList()) {
            if (classData.getIsJoin() == 1) {
                scoreIntent.putExtra("classId", classData.getClassId());
                break;
            }
        }
        scoreIntent.putExtra("taskId", this.task.taskId);
        // The type is 4 here, against 1 in the interaction task's score listener.
        scoreIntent.putExtra("taskType", 4);
        this.task.startActivity(scoreIntent);
    }
}
