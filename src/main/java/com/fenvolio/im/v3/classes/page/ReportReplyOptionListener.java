/*
 * Reports the reply at a list position from ReplyItemLongClickListener's menu. It reads the row
 * through owner.fragment.adapter.getItem at click time, not when the menu was built, so position
 * must still index the same row.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReportReplyOptionListener implements DialogInterface.OnClickListener {
    final ReplyItemLongClickListener owner;
    final int position;

    ReportReplyOptionListener(ReplyItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // replyId must parse as an int. Integer.valueOf throws NumberFormatException otherwise.
        String replyId = ((ReplyData) owner.fragment.adapter.getItem(position)).getReplyId();
        owner.fragment.reportReply(Integer.valueOf(replyId), 1, 1);
    }
}
