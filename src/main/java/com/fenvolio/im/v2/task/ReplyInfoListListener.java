/*
 * Handles pulls on the ReplyInfoActivity reply list. Load-more fetches more replies only when some
 * are already shown. Pull-to-refresh only stops its indicator and reloads nothing.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.view.xlist.XListView;

class ReplyInfoListListener implements XListView.OnXListViewListener {
    final ReplyInfoActivity activity;

    ReplyInfoListListener(ReplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With an empty adapter, load-more just stops its indicator, so the first page of replies
        // has to come from another path.
        if (this.activity.adapter.getCount() == 0) {
            this.activity.replyList.stopLoadMore();
        } else {
            this.activity.loadReplies();
        }

    }

    @Override
    public void onRefresh() {
        this.activity.replyList.stopRefresh();
    }
}
