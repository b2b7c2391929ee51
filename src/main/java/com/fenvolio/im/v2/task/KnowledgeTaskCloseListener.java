/*
 * Click handler that calls finish() on the knowledge task and does nothing else.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * Closes the knowledge task screen.
 */
class KnowledgeTaskCloseListener implements View.OnClickListener {
    final JspKnowledgeTask task;

    KnowledgeTaskCloseListener(JspKnowledgeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.finish();
    }
}
