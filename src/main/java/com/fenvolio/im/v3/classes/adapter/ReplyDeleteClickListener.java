/*
 * Click listener bound to one reply: onClick passes that reply to
 * owner.actionListener.onReplyDeleteClick and adds no checks of its own.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Called on a plain click of the delete text, with the whole reply.
 */
class ReplyDeleteClickListener implements View.OnClickListener {
    final ReplyAdapter2 owner;
    final ReplyData data;

    ReplyDeleteClickListener(ReplyAdapter2 owner, ReplyData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The reply was captured at construction, so the callback gets that exact object even if
        // the adapter's list has changed since.
        owner.actionListener.onReplyDeleteClick(data);
    }
}
