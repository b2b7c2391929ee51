/*
 * Forwards a long press on a nested reply to the outer adapter's action listener, with the parent
 * reply and the entry at that position in the secondary adapter.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class SecondaryLongClickListener implements AdapterView.OnItemLongClickListener {
    final ReplyAdapter2 replyAdapter;
    final ReplyData reply;
    final SecondaryReplyAdapter secondaryAdapter;

    SecondaryLongClickListener(ReplyAdapter2 ha, ReplyData data, SecondaryReplyAdapter ma) {
        replyAdapter = ha;
        reply = data;
        secondaryAdapter = ma;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        replyAdapter.actionListener.onSecondaryReplyLongClick(reply, secondaryAdapter.getReplies().get(position));
        // Returning true marks the long press as handled, so the list does not also fire an item
        // click for it.
        return true;
    }
}
