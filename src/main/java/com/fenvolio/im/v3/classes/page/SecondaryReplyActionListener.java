/*
 * Dialog button handler on the class show page that closes the dialog and then asks the fragment
 * to report the secondary reply.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * Reporting a secondary reply: sends a report keyed by its id.
 */
class SecondaryReplyActionListener implements DialogInterface.OnClickListener {
    final ClassShowFragment fragment;
    final SecondaryReplyData secondaryReply;
    SecondaryReplyActionListener(ClassShowFragment fragment, SecondaryReplyData secondaryReply) {
        this.fragment = fragment;
        this.secondaryReply = secondaryReply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The id is passed through Integer.valueOf, and the report is sent with the fixed
        // arguments 1 and 2.
        fragment.reportReply(Integer.valueOf(secondaryReply.getReplyId()),
                1, 2);
    }
}
