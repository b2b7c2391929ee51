package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

/**
 * Hides the class panel and resets its arrow to the down state.
 */
class HidePanelClickListener2 implements View.OnClickListener {
    final JspInteractionTask task;

    HidePanelClickListener2(JspInteractionTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        task.scoreClassView.setVisibility(View.GONE);
        task.classSwitchArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
