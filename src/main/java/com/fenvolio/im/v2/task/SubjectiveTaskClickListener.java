package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * The "answer" button: opens the answer panel of the owning task.
 */
class SubjectiveTaskClickListener implements View.OnClickListener {
    final JspTestSubjectiveTask task;

    SubjectiveTaskClickListener(JspTestSubjectiveTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.showAnswerBody();
    }
}
