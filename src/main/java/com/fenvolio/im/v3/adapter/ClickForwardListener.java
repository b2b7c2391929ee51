/*
 * Routes a tap on whatever view it is set on to the praise count text, so both run one click
 * handler.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

// 将点击转发给点赞数文本
class ClickForwardListener implements View.OnClickListener {
    final ReplyAdapter.ViewHolder holder;

    ClickForwardListener(ReplyAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.praiseCountText.performClick();
    }
}
