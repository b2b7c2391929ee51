/*
 * Item click listener that passes the holder's allImagesLayout, the reply's whole resource list
 * and the tapped grid position to the adapter's callback.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * A tap on one of the first four images of a reply with four or more opens the viewer at that
 * image.
 */
class ResourceGridAllItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalReplyAdapter adapter;
    final PersonalReplyAdapter.PersonalReplyViewHolder holder;
    final ReplyData reply;

    ResourceGridAllItemClickListener(PersonalReplyAdapter adapter, PersonalReplyAdapter.PersonalReplyViewHolder holder, ReplyData reply) {
        this.adapter = adapter;
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is used as an index into the full resource list, which matches only
        // while the grid shows the resources in list order, starting from the first.
        adapter.callback.onReplyImageClick(holder.allImagesLayout, reply.getResourceList(), position);
    }
}
