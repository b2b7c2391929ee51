/*
 * Click handler that submits the current answer for the knowledge task's taskId and only then
 * hides the soft keyboard.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * 点击后提交回答并隐藏软键盘
 */
class JspKnowledgeReloadListener implements View.OnClickListener {
    final JspKnowledgeTask task;

    JspKnowledgeReloadListener(JspKnowledgeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.submitAnswerAndReset(task.taskId);
        task.hideSoftInput();
    }
}
