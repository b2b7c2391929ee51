/*
 * Closes the knowledge reply screen by calling finish on it when its close view is clicked.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class KnowledgeReplyCloseListener implements View.OnClickListener {
    final JspKnowledgeReply reply;
    KnowledgeReplyCloseListener(JspKnowledgeReply l) {
        this.reply = l;
    }

    @Override
    public void onClick(View v) {
        reply.finish();
    }
}
