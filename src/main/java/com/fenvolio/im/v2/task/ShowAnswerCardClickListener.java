package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * Opens the answer panel of the chrome client's task.
 */
class ShowAnswerCardClickListener implements View.OnClickListener {

    final JspTestSubjectiveChromeClient holder;

    ShowAnswerCardClickListener(JspTestSubjectiveChromeClient holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.task.showAnswerBody();
    }
}
