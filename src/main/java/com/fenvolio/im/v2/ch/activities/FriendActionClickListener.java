/*
 * Handles the remove-friend click on a profile. It shows the loading indicator, then sends a
 * delete request for the profile's jid, and FriendActionCallback stops the indicator and handles
 * the reply.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

class FriendActionClickListener implements View.OnClickListener {
    final UserInfoCallback parent;

    FriendActionClickListener(UserInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        LoadingProgressHelper.startLoadingActivity(parent.activity.getActivity());
        HttpRequests.deleteFriend(parent.activity.getActivity(), parent.activity.jid, new FriendActionCallback(this));
    }
}
