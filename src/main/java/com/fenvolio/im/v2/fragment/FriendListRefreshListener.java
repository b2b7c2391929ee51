/*
 * Pull-to-refresh listener for an XListView: a refresh asks the owning FriendFragment to reload
 * its friend list, passing 0L, and load-more does nothing.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.frame.view.xlist.XListView;

class FriendListRefreshListener implements XListView.OnXListViewListener {
    final FriendFragment friendFragment;

    FriendListRefreshListener(FriendFragment friendFragment){
        this.friendFragment = friendFragment;
    }

    @Override
    public void onRefresh() {
        friendFragment.loadFriendList(0L);
    }

    @Override
    public void onLoadMore() {

    }
}
