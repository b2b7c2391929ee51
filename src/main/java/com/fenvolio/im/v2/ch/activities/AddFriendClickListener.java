/*
 * Handles the add-friend click on a profile. It shows the loading indicator, then sends an add
 * request for the profile's jid with a FriendAddCallback bound to this listener.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

class AddFriendClickListener implements View.OnClickListener {
    final UserInfoCallback parent;

    AddFriendClickListener(UserInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        LoadingProgressHelper.startLoadingActivity(parent.activity.getActivity());
        HttpRequests.addFriend(parent.activity.getActivity(), parent.activity.jid, new FriendAddCallback(this) );
    }
}
