/*
 * Opens TaskNormalScoreActivity for the NormalTask, passing the id of the first joined class, a
 * fixed task type of 6 and the task id.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.v2.ch.teacher.task.TaskNormalScoreActivity;

import java.util.Iterator;

class NormalTaskScoreClickListener implements View.OnClickListener {
    final NormalTask task;

    NormalTaskScoreClickListener(NormalTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.task.getActivity(), TaskNormalScoreActivity.class);
        // Needs teacherClassBean and its class list to be loaded already; a null at any step
        // throws here.
        Iterator iterator = this.task.teacherClassBean.getData().getClassList().iterator();

        // pass on the first class that takes part in the task
        while(iterator.hasNext()) {
            ClassData data = (ClassData)iterator.next();
            // If no class has isJoin equal to 1, the intent carries no classId extra.
            if (data.getIsJoin() == 1) {
                intent.putExtra("classId", data.getClassId());
                break;
            }
        }

        // The task type is always 6 from this screen, whatever the task's data holds.
        intent.putExtra("taskType", 6);
        intent.putExtra("taskId", this.task.taskId);
        this.task.startActivity(intent);
    }
}
