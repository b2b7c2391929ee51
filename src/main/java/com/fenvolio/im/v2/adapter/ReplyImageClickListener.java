/*
 * Forwards a tap on a reply's single image to ReplyAdapter2's action listener. It passes the image
 * view, the reply's resource list and index 0 as the tapped item.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyImageClickListener implements View.OnClickListener {

    final ReplyAdapter2 outer;
    final ReplyAdapter2.ReplyHolder holder;
    final ReplyData reply;

    ReplyImageClickListener(
            ReplyAdapter2 outer,
            ReplyAdapter2.ReplyHolder holder,
            ReplyData reply) {
        this.outer = outer;
        this.holder = holder;
        this.reply = reply;
    }


    @Override
    public void onClick(View view) {
        outer.actionListener.onImageClick(holder.replyImg, reply.getResourceList(), 0);
    }
}
