/*
 * Gives TaskLauncher a listener for the reply screen. Both onSuccess and onFailure do nothing, so
 * the launch result, including any failure message, is dropped.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.device.TaskLauncher;

/**
 * Callback for replies whose outcome needs no handling.
 */
class KnowledgeReplyFlagCallback extends TaskLauncher.Listener {
    final JspKnowledgeReply reply;

    KnowledgeReplyFlagCallback(JspKnowledgeReply reply) {
        this.reply = reply;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(String msg) {

    }
}
