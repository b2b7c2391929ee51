/*
 * When clicked, hands the reply's resource list to the personal reply adapter's callback starting
 * at index 0, with the holder's allImagesLayout given as the view, not the tapped view.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ResourceTapListener implements View.OnClickListener {
    final PersonalReplyAdapter adapter;
    final PersonalReplyAdapter.PersonalReplyViewHolder holder;
    final ReplyData reply;

    ResourceTapListener(PersonalReplyAdapter k, PersonalReplyAdapter.PersonalReplyViewHolder b_, ReplyData data) {
        adapter = k;
        holder = b_;
        reply = data;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onReplyImageClick(holder.allImagesLayout, reply.getResourceList(), 0);
    }
}
