/*
 * Expands or collapses a reply's comment area on each tap and records the state in data.isShow.
 * Collapsing shows the comment count text, which reads "0条评论" when the secondary list is null or
 * empty. Expanding shows "收起评论" and refreshes the secondary list.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyToggleClickListener implements View.OnClickListener {
    final ReplyAdapter2 owner;
    final ReplyAdapter2.ViewHolder2 holder;
    final ReplyData data;

    ReplyToggleClickListener(ReplyAdapter2 owner, ReplyAdapter2.ViewHolder2 holder, ReplyData data) {
        this.owner = owner;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // Every tap clears the edit box and the selected secondary reply, so a half-typed "@name:"
        // answer does not survive a toggle.
        holder.replyEdit.setText("");
        owner.selectedSecondaryReply = null;
        if (holder.replyView.getVisibility() == View.VISIBLE) {
            holder.replyView.setVisibility(View.GONE);
            holder.replyEditView.setVisibility(View.GONE);
            if (data.getSecondaryReplyList() == null || data.getSecondaryReplyList().size() == 0) {
                holder.replyNumText.setText("0条评论");
            } else {
                holder.replyNumText.setText(data.getSecondaryReplyList().size() + "条评论");
            }
            data.isShow = false;
        } else {
            holder.replyView.setVisibility(View.VISIBLE);
            holder.replyEditView.setVisibility(View.VISIBLE);
            holder.replyNumText.setText("收起评论");
            data.isShow = true;
            // If the list's adapter is not a SecondaryReplyAdapter, this throws; the exception is
            // caught and printed, and the list is left unrefreshed.
            try {
                SecondaryReplyAdapter adapter = (SecondaryReplyAdapter) holder.secondaryList.getAdapter();
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
