package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

/**
 * Confirms deleting the reply at a fixed list position, which is read when the button is clicked;
 * the position must still be valid at that moment.
 */
class DeleteReplyListener implements DialogInterface.OnClickListener {
    final int position;
    final ReplyLongClickListener listener;

    DeleteReplyListener(ReplyLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        CampusShowActivity.deleteReply(listener.activity,
                Integer.valueOf(listener.activity.adapter.getReplies()
                        .get(position).getReplyId()), 1, 1);
    }
}
