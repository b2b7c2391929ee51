/*
 * Handles a tap in NormalTask's class drop-down. It walks the loaded class list, marks the tapped
 * row as joined, and sets the title and classId from that row. It then asks the task to switch
 * class, in teacher form when replyTypeOne is set and student form otherwise. Last, it redraws the
 * list and collapses the panel.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

/**
 * Switches the selected class when a row in the class list is tapped.
 */
class NormalTaskClassItemClickListener implements AdapterView.OnItemClickListener {
    final NormalTask normalTask;

    NormalTaskClassItemClickListener(NormalTask tt) {
        normalTask = tt;
    }

    /**
     * 班级切换cell的点击事件
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps that come before the class list has loaded are ignored.
        if (normalTask.teacherClassBean == null) {
            return;
        }

        // Position i indexes the class list directly, with no header offset. A tap past the end of
        // the list clears every row and switches nothing.
        for (int index = 0; index < normalTask.teacherClassBean.getData().getClassList().size(); index++) {
            ClassData bean = normalTask.teacherClassBean.getData().getClassList().get(index);
            // Every row is cleared first, so exactly one class is left joined: the one at the
            // tapped position.
            bean.setIsJoin(0);
            if (index == i) {
                bean.setIsJoin(1);
                normalTask.setTitle(bean.getClassName());
                // classId is set before the switch call, unlike in NormalTaskClassListCallback.
                normalTask.classId = bean.getClassId();
                if (normalTask.replyTypeOne) {
                    // The refresh flag is 1 only when connectCode equals 1.
                    normalTask.switchTeacherClass(bean.getClassId(), normalTask.connectCode == 1 ? 1 : 0);
                } else {
                    normalTask.switchStudentClass(bean.getClassId(), normalTask.connectCode == 1 ? 1 : 0);
                }
            }
        }
        // The list is redrawn after the flags change, and then the panel is collapsed.
        normalTask.showClassList();
        normalTask.scoreClassView.setVisibility(android.view.View.GONE);
        normalTask.teacherTitleTag.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
