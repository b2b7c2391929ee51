/*
 * Reacts to pulls on the notice list. A pull to refresh only stops the refresh indicator and
 * reloads nothing. A pull to load more calls loadReplies unless the adapter is still empty, in
 * which case the indicator stops and no request is made.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.view.xlist.XListView;

class NoticeListPullListener implements XListView.OnXListViewListener {
    final NoticeInfoFragment fragment;
    NoticeListPullListener(NoticeInfoFragment noticeFragment) {
        this.fragment = noticeFragment;
    }

    @Override
    public void onRefresh() {
        fragment.listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        if (fragment.adapter.getCount() == 0) {
            fragment.listView.stopLoadMore();
        } else {
            fragment.loadReplies();
        }
    }
}
