/*
 * Click handler that hides the knowledge task's answer area by delegating to hideAnswerBody.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * 点击后隐藏回答区域
 */
class JspKnowledgeRetryListener implements View.OnClickListener {
    final JspKnowledgeTask task;

    JspKnowledgeRetryListener(JspKnowledgeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.hideAnswerBody();
    }
}
