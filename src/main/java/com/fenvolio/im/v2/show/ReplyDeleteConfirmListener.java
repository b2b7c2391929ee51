/*
 * Handles the confirm button of the deletion dialog. It cancels the dialog first, then calls
 * reportReply with the parsed id and the fixed arguments 1 and 2.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * Confirms deletion of a secondary reply by passing its id to reportReply.
 */
class ReplyDeleteConfirmListener implements DialogInterface.OnClickListener{
    CampusShowPagerFragment fragment;
    SecondaryReplyData reply;
    ReplyDeleteConfirmListener(CampusShowPagerFragment fragment,SecondaryReplyData reply){
        this.fragment=fragment;
        this.reply=reply;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Integer.valueOf throws NumberFormatException when the reply id is not a decimal integer
        // string.
        fragment.reportReply(Integer.valueOf(reply.getReplyId()),1,2);
    }
}
