/*
 * Handles taps in JspInteractionTask's class list. It marks the tapped class as joined and makes
 * it the title and current classId. It then rebinds the list, hides the class view and passes the
 * id to the page's getClassId function.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

class ClassItemClickListener implements AdapterView.OnItemClickListener{

    final JspInteractionTask task;

    ClassItemClickListener(JspInteractionTask task){
        this.task = task;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no class data loaded, the tap is ignored.
        if (task.teacherClass == null) {
            return;
        }
        for (int i = 0; i < task.teacherClass.getData().getClassList().size(); i++) {
            ClassData classData = task.teacherClass.getData().getClassList().get(i);
            // Every class is reset to 0 first, so after the loop only the entry at position has
            // isJoin 1.
            classData.setIsJoin(0);
            if (i == position) {


                classData.setIsJoin(1);

                task.setTitle(classData.getClassName());

                task.classId = classData.getClassId();
            }
        }

        task.bindClassList();
        task.scoreClassView.setVisibility(View.GONE);
        task.classSwitchArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
        task.wv.loadUrl("javascript:getClassId("+task.classId+")");
    }
}
