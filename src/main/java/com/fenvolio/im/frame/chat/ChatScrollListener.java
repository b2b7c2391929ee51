/*
 * Tracks the visible window of the chat list and reports it to the activity.
 */
package com.fenvolio.im.frame.chat;

import android.widget.AbsListView;

/**
 * 聊天界面滚动监听
 *
 */
class ChatScrollListener implements AbsListView.OnScrollListener {
    final SuperChatActivity chatActivity;

    ChatScrollListener(SuperChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int i) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One before the last visible index: with the first at 10 and 6 visible, this gives 14.
        this.chatActivity.scrollThreshold = firstVisibleItem + visibleItemCount - 2;

        // Clears unread once no more items lie below the view than are unread: 30 total, first 20
        // and 8 visible leave 2, which clears when unreadCount is 2 or more.
        if (totalItemCount - firstVisibleItem - visibleItemCount <= this.chatActivity.unreadCount) {
            this.chatActivity.clearUnread();
        }

    }

}
