/*
 * Handles the two pull gestures of the chat's XListView: refreshing starts a ChatRecordLoader
 * built from the fragment's activity, chat id, group flag, message list and adapter.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.chat.history.ChatRecordLoader;
import com.fenvolio.im.frame.view.xlist.XListView;

class SuperChatRefreshListener implements XListView.OnXListViewListener {
    final SuperChatFragment fragment;

    SuperChatRefreshListener(SuperChatFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new ChatRecordLoader(fragment.getActivity(), fragment.getChatId(), fragment.isGroupChat(),
                fragment.messageList, fragment.messageAdapter).execute();
    }

    @Override
    public void onLoadMore() {
        // Load-more fetches nothing here; stopping it right away ends the list's loading
        // indicator.
        fragment.messageList.stopLoadMore();
    }
}
