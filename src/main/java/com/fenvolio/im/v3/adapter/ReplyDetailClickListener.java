/*
 * A tap passes this row's reply to the holder's togglePraise, so the view it is attached to acts
 * as a praise toggle.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyDetailClickListener implements View.OnClickListener {
    final ReplyAdapter.ViewHolder holder;
    final ReplyData data;

    ReplyDetailClickListener(ReplyAdapter.ViewHolder holder, ReplyData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        holder.togglePraise(data);
    }
}
