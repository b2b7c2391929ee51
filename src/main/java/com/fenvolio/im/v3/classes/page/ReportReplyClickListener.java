/*
 * Report item of the long-press dialog: it closes the dialog and calls fragment.reportReply with
 * the reply's id as an integer and the values 1 and 1.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/*package*/ class ReportReplyClickListener implements DialogInterface.OnClickListener {

    private final ReplyLongClickListener parent;
    private final int position;

    /*package*/ReportReplyClickListener(ReplyLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // An id that is not numeric makes Integer.valueOf throw NumberFormatException.
        String replyId = ((ReplyData) parent.fragment.adapter.getItem(position)).getReplyId();
        parent.fragment.reportReply(Integer.valueOf(replyId), 1,
                1);
    }
}
