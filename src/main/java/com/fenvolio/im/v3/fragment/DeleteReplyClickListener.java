/*
 * Dialog option for one secondary reply. It cancels the dialog, then passes the captured reply
 * data to deleteSecondaryReply on the fragment held by the owning NoticeItemClickListener.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class DeleteReplyClickListener implements DialogInterface.OnClickListener {
    final NoticeItemClickListener owner;
    final SecondaryReplyData data;

    DeleteReplyClickListener(NoticeItemClickListener owner, SecondaryReplyData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.fragment.deleteSecondaryReply(data);
    }
}
