package com.fenvolio.im.v2.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Passes a tap on a grid cell to the adapter's reply listener, using the tapped position as the
 * index into the reply's resource list.
 */
class ReplyResourceItemClickListener implements AdapterView.OnItemClickListener {
    final ReplyListAdapter adapter;
    final ReplyListAdapter.ReplyViewHolder holder;
    final ReplyData reply;

    ReplyResourceItemClickListener(ReplyListAdapter adapter, ReplyListAdapter.ReplyViewHolder holder, ReplyData reply) {
        this.adapter = adapter;
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.listener.onImageClick(holder.replyGrid, reply.getResourceList(), position);
    }
}
