/*
 * Click listener that submits the interaction answer by calling submitAnswerAndReset with the
 * task's taskId, read at click time.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class JspInteractionTaskClickListener implements View.OnClickListener {
    final JspInteractionTask task;

    JspInteractionTaskClickListener(JspInteractionTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        task.submitAnswerAndReset(task.taskId);
    }
}
