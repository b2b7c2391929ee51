/*
 * Confirms deletion of a secondary reply from the notice item dialog. It closes the dialog, shows
 * the activity loading screen and sends the reply id with type 2 through ReplyHelper.sendReply.
 * NoticeReplyDeleteCallback later uses this object's adapter and position to drop the row.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.ch.teacher.ReplyHelper;

class NoticeReplyDeleteClickListener implements DialogInterface.OnClickListener {
    final NoticeItemClickListener adapter;
    final SecondaryReplyData reply;
    final int position;

    NoticeReplyDeleteClickListener(NoticeItemClickListener adapter, SecondaryReplyData reply, int position) {
        this.adapter = adapter;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        LoadingProgressHelper.startLoadingActivity(adapter.fragment.getActivity());
        ReplyHelper.sendReply(adapter.fragment.getActivity(), reply.getReplyId(), 2, new NoticeReplyDeleteCallback(this));
    }
}
