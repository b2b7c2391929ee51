/*
 * On a click, passes the user id of the bound reply's user info to the owning ReplyListAdapter's
 * listener; a null listener or user info throws.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyUserClickListener implements View.OnClickListener {
    final ReplyListAdapter owner;

    final ReplyData reply;


    ReplyUserClickListener(ReplyListAdapter owner, ReplyData reply) {
        this.owner = owner;
        this.reply = reply;
    }

    public void onClick(View view) {
        this.owner.listener.onUserClick(this.reply.getUserInfo().getUserId());
    }
}
