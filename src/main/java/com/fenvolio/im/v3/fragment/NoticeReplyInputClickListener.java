/*
 * Closes the choice dialog first, then asks the notice fragment, reached through owner.fragment,
 * to show the reply input for the captured secondary reply.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * The "reply" choice of a reply's dialog: opens the input for answering that reply.
 */
class NoticeReplyInputClickListener implements DialogInterface.OnClickListener {
    final NoticeItemClickListener owner;
    final SecondaryReplyData reply;

    NoticeReplyInputClickListener(NoticeItemClickListener owner, SecondaryReplyData reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.fragment.showSecondaryReplyDialog(reply);
    }
}
