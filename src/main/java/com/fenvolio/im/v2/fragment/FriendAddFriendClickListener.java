/*
 * Each click builds an explicit intent from the host activity of FriendFragment to
 * AddFriendActivity, and starts it through the fragment rather than the activity.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.ch.activities.AddFriendActivity;

class FriendAddFriendClickListener implements View.OnClickListener {
    final FriendFragment friendFragment;

    FriendAddFriendClickListener(FriendFragment friendFragment){
        this.friendFragment = friendFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(friendFragment.getActivity(), AddFriendActivity.class);
        friendFragment.startActivity(intent);
    }
}
