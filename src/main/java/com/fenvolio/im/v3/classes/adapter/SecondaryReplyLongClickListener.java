/*
 * Long presses on an item in a row's nested reply list are forwarded to the outer
 * ReplyActionListener as onSecondaryReplyLongClick, with the parent reply and the nested reply at
 * that position.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class SecondaryReplyLongClickListener implements AdapterView.OnItemLongClickListener {
    final ReplyAdapter2 adapter;
    final ReplyData replyData;
    final SecondaryReplyAdapter secondaryAdapter;

    SecondaryReplyLongClickListener(ReplyAdapter2 replyAdapter2, ReplyData replyData, SecondaryReplyAdapter secondaryReplyAdapter) {
        this.adapter = replyAdapter2;
        this.replyData = replyData;
        this.secondaryAdapter = secondaryReplyAdapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // i is used directly as an index into the nested adapter's list. Returning true consumes
        // the press, so no click follows.
        this.adapter.actionListener.onSecondaryReplyLongClick(this.replyData, this.secondaryAdapter.getReplies().get(i));
        return true;
    }
}
