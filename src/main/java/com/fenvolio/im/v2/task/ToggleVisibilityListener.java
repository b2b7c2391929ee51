/*
 * Toggles JspTestSubjectiveTask's class-score panel between VISIBLE and GONE and keeps the arrow
 * icon in step, pointing up when the panel is shown and down when it is hidden.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;

class ToggleVisibilityListener implements android.view.View.OnClickListener {
    final JspTestSubjectiveTask subjectiveTask;

    ToggleVisibilityListener(JspTestSubjectiveTask tst) {
        subjectiveTask = tst;
    }

    public void onClick(android.view.View view) {
        // Only VISIBLE counts as shown, so an INVISIBLE panel is made visible on the next tap.
        if (subjectiveTask.scoreClassView.getVisibility() == android.view.View.VISIBLE) {
            subjectiveTask.scoreClassView.setVisibility(android.view.View.GONE);
            subjectiveTask.classSwitchIcon.setImageResource(R.drawable.v2_teacher_title_tag_down);
        } else {
            subjectiveTask.scoreClassView.setVisibility(android.view.View.VISIBLE);
            subjectiveTask.classSwitchIcon.setImageResource(R.drawable.v2_teacher_title_tag_up);
        }
    }
}
