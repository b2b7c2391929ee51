/*
 * Reply option of the reply action dialog: it closes the dialog and asks ActivityInfoActivity to
 * open the secondary-reply input for the chosen reply.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyToClickListener implements DialogInterface.OnClickListener {
    final ReplyItemClickListener holder;
    final SecondaryReplyData reply;

    ReplyToClickListener(ReplyItemClickListener replyItemClickListener, SecondaryReplyData secondaryReplyData) {
        this.holder = replyItemClickListener;
        this.reply = secondaryReplyData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.holder.activity.showSecondaryReplyDialog(this.reply);
    }
}
