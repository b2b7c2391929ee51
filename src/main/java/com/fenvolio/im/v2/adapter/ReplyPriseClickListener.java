/*
 * Keeps the adapter, reply and holder given at construction; all the work happens in
 * ReplyListAdapter.togglePrise.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Forwards a tap on a reply's prise control to the adapter, together with the reply and its row
 * holder.
 */
class ReplyPriseClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final ReplyData reply;
    final ReplyListAdapter.ReplyViewHolder holder;

    ReplyPriseClickListener(ReplyListAdapter adapter, ReplyData reply, ReplyListAdapter.ReplyViewHolder holder) {
        this.adapter = adapter;
        this.reply = reply;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The captured reply and holder are passed as they are, so what changes on screen is
        // decided inside togglePrise.
        adapter.togglePrise(reply, holder);
    }
}
