/*
 * Maps pull-to-refresh on the friend list to activity.loadFriends with 0, and does nothing on the
 * load-more gesture.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.frame.view.xlist.XListView;

class FriendRefreshListener implements XListView.OnXListViewListener {
    FriendRefreshListener(FriendActivity activity) {
        this.activity = activity;
    }

    final FriendActivity activity;

    @Override
    public void onRefresh() {
        activity.loadFriends(0L);
    }

    @Override
    public void onLoadMore() {

    }
}
