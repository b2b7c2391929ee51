/*
 * Closes the score-class panel and sets the title arrow back to the down icon, without changing
 * the selected class.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

class JspTestSubjectiveHideListener implements View.OnClickListener {
    final JspTestSubjectiveTask task;
    JspTestSubjectiveHideListener(JspTestSubjectiveTask taskInstance) { this.task = taskInstance; }
    @Override
    public void onClick(View view) {
        this.task.scoreClassView.setVisibility(View.GONE);
        this.task.classSwitchIcon.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
