package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Sends action 1,1 through reportReply for the reply at the stored position.
 */
class ReplyOptionListener implements DialogInterface.OnClickListener {
    /**
     * Index into the adapter's data, already shifted by one from the list view position.
     */
    final int position;
    final ItemLongClickListener self;

    ReplyOptionListener(ItemLongClickListener itemLongClickListener, int i) {
        this.self = itemLongClickListener;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Reads the reply through the adapter's getItem and converts its id to an int for
        // reportReply, after the dialog has been cancelled.
        this.self.fragment.reportReply(Integer.valueOf(((ReplyData) this.self.fragment.replyAdapter.getItem(this.position)).getReplyId()).intValue(), 1, 1);
    }
}
