/*
 * Calls submitAnswerAndReset on the subjective task with its taskId. The id is read at click time,
 * so a changed id is picked up.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * Submit button on the subjective task page; submits the answer for the activity's current task
 * id.
 */
class JspTestSubjectiveSubmitListener implements View.OnClickListener {
    final JspTestSubjectiveTask activity;

    JspTestSubjectiveSubmitListener(JspTestSubjectiveTask activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitAnswerAndReset(this.activity.taskId);
    }
}
