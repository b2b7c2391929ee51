/*
 * Toggles the score-class panel between visible and gone, and swaps the title arrow to match: down
 * when the panel is hidden, up when it is shown.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

class JspInteractionToggleListener implements View.OnClickListener {
    final JspInteractionTask task;
    JspInteractionToggleListener(JspInteractionTask icTask) { this.task = icTask; }
    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden and opens the panel.
        if (this.task.scoreClassView.getVisibility() == View.VISIBLE) {
            this.task.scoreClassView.setVisibility(View.GONE);
            this.task.classSwitchArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
        } else {
            this.task.scoreClassView.setVisibility(View.VISIBLE);
            this.task.classSwitchArrow.setImageResource(R.drawable.v2_teacher_title_tag_up);
        }
    }
}
