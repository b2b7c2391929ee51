/*
 * Handles a tap in the teacher's class list. It marks the tapped class as joined, makes it the
 * title and current classId, refreshes the list, closes the panel with the arrow pointing down,
 * and reloads the page for that class.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

class JspTestSubjectiveClassSelectListener implements AdapterView.OnItemClickListener {
    final JspTestSubjectiveTask task;
    JspTestSubjectiveClassSelectListener(JspTestSubjectiveTask taskInstance) { this.task = taskInstance; }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps made before the class list has loaded are ignored.
        if (this.task.teacherClass == null) {
            return;
        }
        // Every entry is reset to 0 first, so at most one class stays marked: the one at the
        // tapped position, if that position is within the list.
        for (int i = 0; i < this.task.teacherClass.getData().getClassList().size(); i++) {
            ClassData classData = this.task.teacherClass.getData().getClassList().get(i);
            classData.setIsJoin(0);
            if (i == position) {
                classData.setIsJoin(1);
                this.task.setTitle(classData.getClassName());
                this.task.classId = classData.getClassId();
            }
        }
        this.task.refreshClassList();
        this.task.scoreClassView.setVisibility(View.GONE);
        this.task.classSwitchIcon.setImageResource(R.drawable.v2_teacher_title_tag_down);
        this.task.webView.loadUrl("javascript:reload(" + this.task.classId + ")");
    }
}
