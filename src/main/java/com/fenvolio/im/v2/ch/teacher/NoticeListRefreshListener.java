/*
 * Pull list listener for NoticeActivity: a refresh resets pageIndex to 0 before loading, while
 * load-more calls loadNotices with the current page index.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.view.xlist.XListView;

class NoticeListRefreshListener implements XListView.OnXListViewListener {
    final NoticeActivity activity;

    NoticeListRefreshListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 0;
        activity.loadNotices();
    }

    @Override
    public void onLoadMore() {
        activity.loadNotices();
    }
}
