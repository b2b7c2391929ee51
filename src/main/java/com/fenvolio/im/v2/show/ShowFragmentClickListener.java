/*
 * Click handler that asks CampusShowFragment to open the personal show of the current user, using
 * the jid UserInfoUtil reads from the fragment's attached activity.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.util.UserInfoUtil;

class ShowFragmentClickListener implements View.OnClickListener {

    ShowFragmentClickListener(CampusShowFragment fragment) {
        this.fragment = fragment;
    }

    final CampusShowFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.openPersonalShow(UserInfoUtil.getJid(fragment.getAttachedActivity()));
    }
}
