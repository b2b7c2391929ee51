/*
 * On a tap, opens the reply's resource list at index 0 through the personal reply adapter's
 * callback, passing the holder's allImagesLayout as the view rather than the one tapped.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ResourceTapSecondListener implements View.OnClickListener {
    final PersonalReplyAdapter adapter;
    final PersonalReplyAdapter.PersonalReplyViewHolder holder;
    final ReplyData reply;

    ResourceTapSecondListener(PersonalReplyAdapter k, PersonalReplyAdapter.PersonalReplyViewHolder b_, ReplyData data) {
        adapter = k;
        holder = b_;
        reply = data;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onReplyImageClick(holder.allImagesLayout, reply.getResourceList(), 0);
    }
}
