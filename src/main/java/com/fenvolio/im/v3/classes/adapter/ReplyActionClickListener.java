package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Despite its name, actionListener is called on a plain click, with the whole reply.
 */
class ReplyActionClickListener implements View.OnClickListener {
    final ReplyAdapter2 owner;
    final ReplyData data;

    ReplyActionClickListener(ReplyAdapter2 owner, ReplyData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        owner.actionListener.onReplyLongClick(data);
    }
}
