/*
 * Handles pull gestures on a NormalTask's reply list. Refresh only stops the indicator, and
 * load-more fetches replies older than the last one shown.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.view.xlist.XListViewInner;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class NormalTaskListListener implements XListViewInner.OnXListViewListener {
    final NormalTask task;

    NormalTaskListListener(NormalTask task) {
        this.task = task;
    }

    @Override
    public void onRefresh() {
        task.replyList.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // An empty list has no reply time to page from, so load-more just stops.
        if (task.replyAdapter.getCount() == 0) {
            task.replyList.stopLoadMore();
        } else {
            task.loadRepliesBefore(task.replyAdapter.getReplies().get(task.replyAdapter.getCount() - 1).getReplyTime());
        }
    }
}
