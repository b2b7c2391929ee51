/*
 * Report item for a secondary reply on the one-show page. The reply is captured at construction,
 * and the flow mirrors PersonReportSecondaryReplyListener, differing only in the fragment type
 * whose reportReply is called.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReportSecondaryReplyClickListener implements DialogInterface.OnClickListener {
    final SecondaryReplyData reply;
    final OneShowFragment fragment;

    ReportSecondaryReplyClickListener(OneShowFragment fragment, SecondaryReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog before sending, so it closes even if the request fails.
        dialog.cancel();
        // Integer.valueOf throws NumberFormatException if the reply id is not a decimal integer.
        // The arguments 1 and 2 are passed as showType and replyType.
        fragment.reportReply(Integer.valueOf(reply.getReplyId()),1,2);
    }
}
