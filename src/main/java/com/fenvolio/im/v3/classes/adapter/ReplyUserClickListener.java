/*
 * Forwards a tap on a reply's author to the owning adapter's action listener as the author's user
 * id, read from the reply at click time.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyUserClickListener implements View.OnClickListener {
    final ReplyAdapter2 owner;
    final ReplyData data;

    ReplyUserClickListener(ReplyAdapter2 owner, ReplyData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        owner.actionListener.onUserClick(data.getUserInfo().getUserId());
    }
}
