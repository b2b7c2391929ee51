/*
 * Forwards a tap on a reply's praise control to the owning adapter's action listener, passing the
 * reply this listener was built with.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyPraiseClickListener implements View.OnClickListener {
    final ReplyAdapter2 owner;
    final ReplyData data;

    ReplyPraiseClickListener(ReplyAdapter2 owner, ReplyData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        owner.actionListener.onPraiseClick(data);
    }
}
