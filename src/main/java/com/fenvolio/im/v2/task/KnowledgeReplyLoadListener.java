/*
 * Handles the reply list's pull gestures. Refresh ends at once, and load-more asks the screen for
 * replies after the last reply id the adapter holds.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.view.xlist.XListViewInner;

/**
 * Loads the next page of replies, after the last reply shown; pulling down does not reload.
 */
class KnowledgeReplyLoadListener implements XListViewInner.OnXListViewListener {
    final JspKnowledgeReply reply;

    KnowledgeReplyLoadListener(JspKnowledgeReply reply) {
        this.reply = reply;
    }

    @Override
    public void onRefresh() {
        reply.replyList.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        int count = reply.replyAdapter.getReplies().size();
        // With no replies there is no last id, so load-more just ends.
        if (count == 0) {
            reply.replyList.stopLoadMore();
        } else {
            reply.loadReplies(reply.replyAdapter.getReplies().get(count - 1).getReplyId());
        }
    }
}
