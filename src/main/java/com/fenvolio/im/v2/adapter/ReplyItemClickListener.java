/*
 * Forwards a tap on a cell of a reply's image grid to ReplyAdapter2's action listener. It passes
 * the grid view, the reply's resource list and the tapped position, so a tap on cell 2 reports
 * index 2.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {

    final ReplyAdapter2 outer;
    final ReplyAdapter2.ReplyHolder holder;
    final ReplyData reply;

    ReplyItemClickListener(
            ReplyAdapter2 outer,
            ReplyAdapter2.ReplyHolder holder,
            ReplyData reply) {
        this.outer = outer;
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        outer.actionListener.onImageClick(holder.replyGrid,
                reply.getResourceList(), position);
    }
}
