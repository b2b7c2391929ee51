/*
 * On a click, reads the user id from the bound reply's user info and hands it to the owning
 * ReplyListAdapter's listener through onUserClick.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyUserInfoClickListener implements View.OnClickListener {
    final ReplyListAdapter owner;

    final ReplyData reply;


    ReplyUserInfoClickListener(ReplyListAdapter owner, ReplyData reply) {
        this.owner = owner;
        this.reply = reply;
    }

    public void onClick(View view) {
        this.owner.listener.onUserClick(this.reply.getUserInfo().getUserId());
    }
}
