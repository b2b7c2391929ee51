package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * Edit icon of the title: shows the answer panel and opens its body.
 */
class JspInteractionRefreshListener implements View.OnClickListener {
    final JspInteractionTask task;
    JspInteractionRefreshListener(JspInteractionTask icTask) { this.task = icTask; }
    @Override
    public void onClick(View view) {
        this.task.showAnswerView();
        this.task.showAnswerBody();
    }
}
