/*
 * Opens the score screen for the current knowledge task, passing the first class with isJoin 1,
 * the task id and task type 1.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.v2.ch.teacher.task.TaskNormalScoreActivity;

class OpenTaskScoreListener implements View.OnClickListener {
    final JspKnowledgeReply reply;
    OpenTaskScoreListener(JspKnowledgeReply reply) {
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(reply.getActivity(),  TaskNormalScoreActivity.class);
        // Reads teacherClass, so the class list must have loaded first. When no class is joined,
        // the classId extra is simply left out.
        for (ClassData classData : reply.teacherClass.getData()
                .getClassList()) {
            if (classData.getIsJoin() == 1) {
                intent.putExtra("classId", classData.getClassId());
                break;
            }
        }
        intent.putExtra("taskId", reply.taskId);
        // 区分task类型
        intent.putExtra("taskType", 1);
        reply.startActivity(intent);
    }
}
