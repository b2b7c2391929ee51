/*
 * Forwards a tap on an image in a reply's attachment grid to the adapter's ReplyListener. It
 * passes the grid view, the attachment's full resource list and the tapped position.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyGridClickListener implements AdapterView.OnItemClickListener {
    final ReplyAttachAdapter adapter;
    final ReplyAttachAdapter.ReplyViewHolder holder;
    final ReplyData.AttachData attachData;

    ReplyGridClickListener(ReplyAttachAdapter replyAttachAdapter, ReplyAttachAdapter.ReplyViewHolder replyViewHolder, ReplyData.AttachData attachData) {
        this.adapter = replyAttachAdapter;
        this.holder = replyViewHolder;
        this.attachData = attachData;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        adapter.callback.onImageClick(holder.replyGrid, attachData.getResourceList(), i);
    }
}
