/*
 * Forwards a tap on an image in a personal reply's grid to the adapter's callback, passing the
 * grid view, the reply's resource list and the tapped position unchanged as the index to open.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyItemClickListener2 implements AdapterView.OnItemClickListener {
    final PersonalReplyAdapter adapter;
    final PersonalReplyAdapter.PersonalReplyViewHolder holder;
    final ReplyData reply;

    ReplyItemClickListener2(PersonalReplyAdapter k, PersonalReplyAdapter.PersonalReplyViewHolder b_, ReplyData data) {
        adapter = k;
        holder = b_;
        reply = data;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        adapter.callback.onReplyImageClick(holder.replyGrid, reply.getResourceList(), position);
    }
}
