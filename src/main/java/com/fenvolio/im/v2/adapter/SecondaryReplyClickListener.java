/*
 * Reports a tap on a nested reply to ReplyAdapter2's action listener, passing the parent reply,
 * the nested reply and its index. The nested reply is looked up in the adapter's list at tap time,
 * so the tapped index must still match that list.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class SecondaryReplyClickListener implements AdapterView.OnItemClickListener {
    final ReplyAdapter2 outer;
    final ReplyData reply;
    final SecondaryReplyAdapter adapter;

    SecondaryReplyClickListener(ReplyAdapter2 outer,
                                ReplyData reply,
                                SecondaryReplyAdapter adapter) {
        this.outer = outer;
        this.reply = reply;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        outer.actionListener.onSecondaryReplyClick(reply,
                adapter.getReplies().get(i),
                i
        );
    }
}
