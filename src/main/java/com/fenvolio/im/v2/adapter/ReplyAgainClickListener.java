/*
 * Keeps the adapter and the reply given at construction; onClick calls onReplyAgainClick with that
 * same reply object.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Passes the whole reply to the owner's listener when the reply action is clicked. The listener
 * must be non-null by then.
 */
class ReplyAgainClickListener implements View.OnClickListener {
    final ReplyListAdapter owner;

    /**
     * A reference to the bound reply: later changes to that object are seen on click, but a
     * replacement object is not.
     */
    final ReplyData reply;


    ReplyAgainClickListener(ReplyListAdapter owner, ReplyData reply) {
        this.owner = owner;
        this.reply = reply;
    }

    public void onClick(View view) {
        this.owner.listener.onReplyAgainClick(this.reply);
    }
}
