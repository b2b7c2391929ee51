/*
 * Forwards a tap on a grid image of a personal reply to the adapter callback, with the holder's
 * allImagesLayout as the view. The index is one past the grid position, so grid item 0 opens
 * resource 1.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ResourceGridItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalReplyAdapter adapter;
    final PersonalReplyAdapter.PersonalReplyViewHolder holder;
    final ReplyData reply;

    ResourceGridItemClickListener(PersonalReplyAdapter k, PersonalReplyAdapter.PersonalReplyViewHolder b_, ReplyData data) {
        adapter = k;
        holder = b_;
        reply = data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.callback.onReplyImageClick(this.holder.allImagesLayout, reply.getResourceList(), position + 1);
    }
}
