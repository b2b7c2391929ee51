/*
 * Keeps an adapter, a row holder and that row's reply; a click calls the adapter's actionListener
 * with the holder's dealImg view and the reply.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Forwards a tap on a reply row to the adapter's action listener, passing the holder's dealImg
 * view and the row's data.
 */
class ReplyDealClickListener implements View.OnClickListener {


    ReplyDealClickListener(ReplyAdapter2 adapter, ReplyAdapter2.ReplyHolder holder, ReplyData replyData) {

        this.adapter = adapter;
        this.holder = holder;
        this.replyData = replyData;
    }

    final ReplyAdapter2 adapter;
    final ReplyAdapter2.ReplyHolder holder;
    final ReplyData replyData;

    @Override
    public void onClick(View v) {
        // dealImg is read from the holder at click time, while replyData stays the object captured
        // here; actionListener must be non-null by then.
        adapter.actionListener.onReplyAction(holder.dealImg, replyData);

    }

}
