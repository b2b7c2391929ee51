/*
 * Click handler that looks up the signed-in user's jid at click time and passes it to onUserClick.
 * Nothing is cached, so a change of account is picked up on the next click.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.util.UserInfoUtil;

/**
 * Opens the personal show of the signed-in user.
 */
class CampusShowClickListener implements View.OnClickListener {
    final CampusShowActivity activity;

    CampusShowClickListener(CampusShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUserClick(UserInfoUtil.getJid(activity.getActivity()));
    }
}
