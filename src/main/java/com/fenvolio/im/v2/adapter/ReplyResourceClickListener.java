package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Passes a tap on a reply's single image to the adapter's reply listener, always as
 * index 0 of the reply's resource list.
 */
class ReplyResourceClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final ReplyListAdapter.ReplyViewHolder holder;
    final ReplyData reply;

    ReplyResourceClickListener(ReplyListAdapter adapter, ReplyListAdapter.ReplyViewHolder holder, ReplyData reply) {
        this.adapter = adapter;
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onImageClick(holder.replyImg, reply.getResourceList(), 0);
    }
}
