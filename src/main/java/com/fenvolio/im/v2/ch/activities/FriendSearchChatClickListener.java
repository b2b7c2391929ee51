/*
 * Opens a chat with a user picked from the friend-search results. It reads the tapped item from
 * the search adapter, blocks a chat with the signed-in user, and starts the chat screen with the
 * user data passed as an extra.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.adapter.FriendListAdapter;

class FriendSearchChatClickListener implements AdapterView.OnItemClickListener {
    final FriendSearchActivity activity;

    FriendSearchChatClickListener(FriendSearchActivity friendSearchActivity) {
        this.activity = friendSearchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FriendListAdapter.FriendItem item = activity.searchAdapter.getItems().get(position);
        // Only items of type 2 carry user data; taps on items of any other type are ignored.
        if (item.getType() == 2) {
            // The item's user id is compared with the signed-in user's JID; a match shows an error
            // toast instead of opening a chat.
            if (item.getUserData().getUserId().equals(UserInfoUtil.getJid(activity.getActivity()))) {
                ToastUtils2.showShortToastResource(activity.getActivity(), R.string
                        .create_chat_self_error);
            } else {
                Intent intent = new Intent(activity.getActivity(), ChatActivity.class);
                intent.putExtra("tag_friend_data", item.getUserData());
                activity.startActivity(intent);
                // The search screen finishes after the chat starts, so going back from the chat
                // skips the search screen.
                activity.finish();
            }
        }
    }
}
