/*
 * Click handler that passes straight to the task's refreshContent(), adding no checks or state of
 * its own.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * The "write" button: moves on to the reply screen of the same task.
 */
class KnowledgeTaskRefreshListener implements View.OnClickListener {
    final JspKnowledgeTask task;

    KnowledgeTaskRefreshListener(JspKnowledgeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.refreshContent();
    }
}
