/*
 * List listener for the replies of JspTestSubjectiveTask; it pages by reply id rather than by page
 * number.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.view.xlist.XListViewInner;

/**
 * Loads the next page of replies, after the last reply shown; pulling down does not reload.
 */
class SubjectiveRefreshListener implements XListViewInner.OnXListViewListener {
    final JspTestSubjectiveTask task;

    SubjectiveRefreshListener(JspTestSubjectiveTask task) {
        this.task = task;
    }

    @Override
    public void onRefresh() {
        task.replyList.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        int count = task.replyAdapter.getReplies().size();
        // With no replies there is no last id, so the load-more state ends at once.
        if (count == 0) {
            task.replyList.stopLoadMore();
        } else {
            task.loadReplyPage(task.replyAdapter.getReplies().get(count - 1).getReplyId());
        }
    }
}
