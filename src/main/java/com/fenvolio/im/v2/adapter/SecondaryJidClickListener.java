/*
 * Reports the user who was replied to, by passing the reply's jid to the adapter's
 * ReplyActionListener.onUserClick; SecondaryReplyAdapter attaches this listener to the span that
 * covers the target name and the colon.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * 二级回复回复回复的姓名点击
 */
class SecondaryJidClickListener implements View.OnClickListener {
    final SecondaryReplyAdapter adapter;
    final SecondaryReplyData reply;

    SecondaryJidClickListener(SecondaryReplyAdapter adapter, SecondaryReplyData reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onUserClick(reply.getReplyJid());
    }
}
