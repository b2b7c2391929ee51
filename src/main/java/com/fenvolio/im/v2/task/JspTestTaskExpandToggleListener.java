/*
 * Toggles the class dropdown on the test task page and flips the title arrow to match: down when
 * the list is hidden, up when it is shown.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

class JspTestTaskExpandToggleListener implements View.OnClickListener {
    final JspTestTask task;
    JspTestTaskExpandToggleListener(JspTestTask v) {
        this.task = v;
    }
    @Override
    public void onClick(View v) {
        if (task.classView.getVisibility() == View.VISIBLE) {
            task.classView.setVisibility(View.GONE);
            task.classArrow
                    .setImageResource(R.drawable.v2_teacher_title_tag_down);
        } else {
            task.classView.setVisibility(View.VISIBLE);
            task.classArrow
                    .setImageResource(R.drawable.v2_teacher_title_tag_up);
        }
    }
}
