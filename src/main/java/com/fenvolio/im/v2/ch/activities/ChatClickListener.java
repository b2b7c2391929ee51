/*
 * Opens ChatActivity for the profile's user, passing the UserData built by UserInfoCallback under
 * the extra key "tag_friend_data". The profile activity is the one that starts it.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.xhttp.bean.UserData;

class ChatClickListener implements View.OnClickListener {
    final UserInfoCallback parent;
    final UserData data;

    ChatClickListener(UserInfoCallback parent, UserData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(parent.activity.getActivity(), ChatActivity.class);
        intent.putExtra("tag_friend_data", data);
        parent.activity.startActivity(intent);
    }
}
