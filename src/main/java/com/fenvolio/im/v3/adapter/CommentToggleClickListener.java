/*
 * Expands or collapses the secondary comments under one reply when its toggle is tapped. A list
 * already kept on the ReplyData is bound again; otherwise a reply count above zero sends a request
 * whose SecondaryRepliesCallback binds the fetched list, and a zero count binds an empty list at
 * once. Collapsing clears the list, hides it and restores the count label.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

class CommentToggleClickListener implements View.OnClickListener {
    final ReplyAdapter.ViewHolder holder;
    final ReplyData data;

    CommentToggleClickListener(ReplyAdapter.ViewHolder holder, ReplyData data) {
        this.holder = holder;
        this.data = data;
    }

    /**
     * The reply id and the callback's question (task) id identify which secondary replies to fetch.
     */
    private void loadSecondaryReplies(ReplyData data) {
        RequestUtils.requestTicket(holder.adapter.context, data.getReplyId(),
            holder.adapter.callback.getQuestionId(), new CallbackWrapper(new SecondaryRepliesCallback(this, data)));
    }

    @Override
    public void onClick(View v) {
        if (holder.commentList.getVisibility() == View.GONE) {
            // A null list means nothing is stored yet; storing the empty list below lets later
            // taps skip this branch.
            if (data.getSecondaryReplyList() == null) {
                if (data.getReplyNum() > 0) {
                    loadSecondaryReplies(data);
                } else {
                    List<SecondaryReplyData> empty = new ArrayList<>();
                    data.setSecondaryReplyList(empty);
                    holder.bindComments(empty, data);
                }
            } else {
                holder.bindComments(data.getSecondaryReplyList(), data);
            }
        } else {
            // The adapter is detached before hiding, so no comment views stay bound while
            // collapsed.
            holder.commentList.setAdapter(null);
            holder.commentList.setVisibility(View.GONE);
            // The label is the count from getSecondaryCount plus a fixed suffix, e.g. 3 gives
            // "3条评论".
            holder.commentCountText.setText(holder.adapter.getSecondaryCount(data) + "条评论");
            data.setShowComment(false);
        }
    }
}
