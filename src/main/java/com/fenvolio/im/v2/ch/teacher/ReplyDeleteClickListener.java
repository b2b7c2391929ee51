/*
 * Delete option of the reply action dialog: it closes the dialog, shows the loading overlay and
 * sends the delete request for the reply id. It keeps the reply's index so ReplyDeleteCallback can
 * remove it from the list.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyDeleteClickListener implements DialogInterface.OnClickListener {
    final ReplyItemClickListener holder;
    final SecondaryReplyData reply;
    final int position;

    ReplyDeleteClickListener(ReplyItemClickListener replyItemClickListener, SecondaryReplyData secondaryReplyData, int i) {
        this.holder = replyItemClickListener;
        this.reply = secondaryReplyData;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        LoadingProgressHelper.startLoadingActivity(this.holder.activity.getActivity());
        // ReplyDeleteCallback stops the overlay on both success and failure.
        ReplyHelper.sendReply(this.holder.activity.getActivity(), this.reply.getReplyId(), 2, new ReplyDeleteCallback(this));
    }
}
