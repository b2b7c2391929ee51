/*
 * Receives the text written in the face-panel input for a secondary reply and posts it against the
 * reply being answered; ReplyPostCallback handles the result.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyEditDialogCallback extends FaceHelper.SendCallback {
    final ActivityInfoActivity activity;
    final SecondaryReplyData reply;

    ReplyEditDialogCallback(ActivityInfoActivity infoActivity, SecondaryReplyData secondaryReplyData) {
        this.activity = infoActivity;
        this.reply = secondaryReplyData;
    }

    @Override
    public void onSend(String content) {
        // Null content sends nothing and shows no loading overlay.
        if (content == null) {
            return;
        }
        LoadingProgressHelper.startLoadingActivity(this.activity.getActivity());
        ReplyHelper.sendReplyWithText(this.activity.getActivity(), this.reply.getReplyId(), 2, content, new ReplyPostCallback(this));
    }
}
