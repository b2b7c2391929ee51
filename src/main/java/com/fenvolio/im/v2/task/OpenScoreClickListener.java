/*
 * Opens TaskNormalScoreActivity for JspTestPaperTask, passing the task id, the fixed task type 6
 * and the class currently flagged as joined.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.v2.ch.teacher.task.TaskNormalScoreActivity;

class OpenScoreClickListener implements android.view.View.OnClickListener {
    final JspTestPaperTask paperTask;

    OpenScoreClickListener(JspTestPaperTask task) {
        paperTask = task;
    }

    public void onClick(android.view.View view) {
        // Taps are ignored until the class list has loaded.
        if (paperTask.teacherClass == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(paperTask.getActivity(), TaskNormalScoreActivity.class);
        // The first class with isJoin 1 supplies classId, and if no class is flagged the extra is
        // left out.
        for (ClassData bean : paperTask.teacherClass.getData().getClassList()) {
            if (bean.getIsJoin() == 1) {
                intent.putExtra("classId", bean.getClassId());
                break;
            }
        }
        intent.putExtra("taskId", paperTask.taskId);
        intent.putExtra("taskType", 6);
        paperTask.startActivity(intent);
    }
}
