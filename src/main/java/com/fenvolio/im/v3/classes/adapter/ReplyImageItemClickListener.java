/*
 * Forwards a tap on one cell of a reply's image grid to the owner's action listener, passing the
 * grid, the reply's resource list and the tapped position.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyImageItemClickListener implements AdapterView.OnItemClickListener {
    final ReplyAdapter2 owner;
    final ReplyAdapter2.ViewHolder2 holder;
    final ReplyData data;

    ReplyImageItemClickListener(ReplyAdapter2 owner, ReplyAdapter2.ViewHolder2 holder, ReplyData data) {
        this.owner = owner;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // owner.actionListener is read at tap time, so it reaches whatever listener the owner
        // holds then.
        owner.actionListener.onImageClick(holder.replyGrid, data.getResourceList(), i);
    }
}
