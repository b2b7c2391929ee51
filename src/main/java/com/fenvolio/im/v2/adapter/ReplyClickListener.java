/*
 * Click handler bound to one ReplyData that passes it to the owning ReplyAdapter2's
 * actionListener. The listener field is read at click time, not when the handler is built.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyClickListener implements View.OnClickListener {
    final ReplyAdapter2 adapter;
    final ReplyData reply;

    ReplyClickListener(ReplyAdapter2 adapter, ReplyData reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onReplyClick(reply);
    }
}
