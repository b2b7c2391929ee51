/*
 * Forwards a tap on a reply attachment to the adapter's callback as an image click. It passes the
 * holder's reply image and the attachment's resource list with index 0, so viewing always starts
 * at the first resource.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ResourceClickListener implements View.OnClickListener {
    final ReplyAttachAdapter adapter;
    final ReplyAttachAdapter.ReplyViewHolder holder;
    final ReplyData.AttachData attach;

    ResourceClickListener(ReplyAttachAdapter adapter, ReplyAttachAdapter.ReplyViewHolder holder, ReplyData.AttachData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.attach = data;
    }

    @Override
    public void onClick(View view) {
        this.adapter.callback.onImageClick(this.holder.replyImg, this.attach.getResourceList(), 0);
    }
}
