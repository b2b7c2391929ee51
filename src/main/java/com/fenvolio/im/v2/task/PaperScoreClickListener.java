/*
 * Click handler on JspTestPaperTask that starts TaskNormalScoreActivity with the joined class id,
 * the task id, a question number and task type 12.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.v2.ch.teacher.task.TaskNormalScoreActivity;

/**
 * Opens the score screen for the paper. The class passed is the first one whose isJoin is 1; if
 * none matches, no classId extra is added.
 */
class PaperScoreClickListener implements View.OnClickListener {
    final JspTestPaperTask task;

    PaperScoreClickListener(JspTestPaperTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(task.getActivity(), TaskNormalScoreActivity.class);
        // Each level of teacherClass is null-checked, so the score screen still opens before the
        // class list has loaded, just without a classId.
        if (task.teacherClass != null && task.teacherClass.getData() != null && task.teacherClass.getData().getClassList() != null)
        for (ClassData classData:task.teacherClass.getData().getClassList()) {
            if (classData.getIsJoin()==1){
                intent.putExtra("classId", classData.getClassId());
                break;
            }
        }
        intent.putExtra("taskId", task.taskId);
        // currentQuestion is treated as 1-based, so question 3 is sent as testNum 2.
        intent.putExtra("testNum", task.currentQuestion-1);
        // Task type 12 is passed as a fixed value for this paper screen.
        intent.putExtra("taskType", 12);

        // The score screen is started whatever the class state, unlike PaperNewScoreClickListener,
        // which does nothing before its list loads.
        task.startActivity(intent);
    }
}
