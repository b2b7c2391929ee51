/*
 * Holds the secondary reply captured when the menu was built, so the reported id is that reply's
 * even if the list changes before the click. The flow mirrors ReportSecondaryReplyClickListener
 * but calls PersonShowFragment.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * The other option on someone else's secondary reply of the person page: closes the menu and
 * sends the reply id with show type 1 and reply type 2.
 */
class PersonReportSecondaryReplyListener implements DialogInterface.OnClickListener {
    final PersonShowFragment fragment;
    final SecondaryReplyData reply;

    PersonReportSecondaryReplyListener(PersonShowFragment fragment, SecondaryReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Integer.valueOf throws NumberFormatException if the reply id is not a decimal integer.
        fragment.reportReply(Integer.valueOf(reply.getReplyId()), 1, 2);
    }
}
