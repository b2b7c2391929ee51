/*
 * Click handler that collapses the class list under the teacher title by hiding classView and
 * setting the arrow back to its down icon.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

class TeacherTitleCollapseClickListener implements View.OnClickListener {
    final JspTestTask task;

    TeacherTitleCollapseClickListener(JspTestTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.classView.setVisibility(View.GONE);
        task.classArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
