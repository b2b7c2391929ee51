/*
 * Click handler that writes two fields of JspInteractionTask, scoreClassView and classSwitchArrow.
 * Whatever opens the panel has to set the opposite state for the two to stay in step.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

/**
 * Hides the class panel and resets its arrow to the down state.
 */
class JspInteractionHidePanelListener implements View.OnClickListener {
    final JspInteractionTask task;

    JspInteractionHidePanelListener(JspInteractionTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        task.scoreClassView.setVisibility(View.GONE);
        task.classSwitchArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
