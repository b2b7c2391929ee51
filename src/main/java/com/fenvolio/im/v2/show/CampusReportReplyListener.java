/*
 * Positive button of the report dialog for a top-level reply. It cancels the dialog, looks up the
 * reply in the activity's adapter, and reports its id with the arguments 1 and 1.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

/**
 * Confirms reporting the reply at a fixed list position, which is read when the button is clicked;
 * the position must still be valid at that moment.
 */
class CampusReportReplyListener implements DialogInterface.OnClickListener {
    final int position;
    final ReplyLongClickListener listener;

    CampusReportReplyListener(ReplyLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The dialog is already closed before the lookup, so it is gone even if the lookup throws.
        CampusShowActivity.reportReply(listener.activity,
                Integer.valueOf(listener.activity.adapter.getReplies()
                        .get(position).getReplyId()), 1, 1);
    }
}
