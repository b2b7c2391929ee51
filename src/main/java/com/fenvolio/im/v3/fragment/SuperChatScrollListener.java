/*
 * Stores a scroll position on the chat fragment and clears unread once the items below view number
 * no more than unreadCount.
 */
package com.fenvolio.im.v3.fragment;

import android.widget.AbsListView;

class SuperChatScrollListener implements AbsListView.OnScrollListener{
    final SuperChatFragment fragment;
    SuperChatScrollListener(SuperChatFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.scrollPosition = firstVisibleItem + visibleItemCount - 2;
        // Example: 50 items, first visible 40 and 6 visible leaves 4 below; with unreadCount 5
        // this clears unread.
        if (totalItemCount - firstVisibleItem - visibleItemCount <= fragment.unreadCount) {
            fragment.clearUnread();
        }
    }

}
