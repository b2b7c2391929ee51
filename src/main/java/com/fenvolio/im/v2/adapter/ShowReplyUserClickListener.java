/*
 * Keeps the adapter and the reply, and reads the user id only when a click happens.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Reports the reply author's user id to the adapter's actionListener.
 */
class ShowReplyUserClickListener implements View.OnClickListener {
    final ReplyAdapter2 adapter;
    final ReplyData reply;

    ShowReplyUserClickListener(ReplyAdapter2 adapter, ReplyData reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // The reply's user info must be non-null at click time, and actionListener must be set by
        // then.
        adapter.actionListener.onUserClick(reply.getUserInfo().getUserId());
    }
}
