/*
 * Click handler that hides the class panel of the paper task and sets the title arrow back to its
 * down icon.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

/**
 * Collapses the class panel and resets its arrow icon.
 */
class PaperTagToggleListener implements View.OnClickListener {
    final JspTestPaperTask newPaperTask;

    PaperTagToggleListener(JspTestPaperTask taskNew) {
        newPaperTask = taskNew;
    }

    public void onClick(View view) {
        newPaperTask.scoreClassView.setVisibility(View.GONE);
        // The down arrow marks the panel as closed.
        newPaperTask.cardTitleArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
