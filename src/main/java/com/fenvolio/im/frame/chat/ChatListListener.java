/*
 * Pull-to-refresh starts a ChatRecordLoader for the current target and its group flag, handing it
 * the list and adapter to fill.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.chat.history.ChatRecordLoader;
import com.fenvolio.im.frame.view.xlist.XListView;

class ChatListListener implements XListView.OnXListViewListener {
    final SuperChatActivity activity;

    ChatListListener(SuperChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new ChatRecordLoader(activity.getSelf(), activity.getChatTargetId(), activity.isGroupTarget(), activity.chatList, activity.chatAdapter).execute();
    }

    @Override
    public void onLoadMore() {
        // Load-more has nothing to fetch, so it is ended at once and the footer does not stay in
        // its loading state.
        activity.chatList.stopLoadMore();
    }
}
