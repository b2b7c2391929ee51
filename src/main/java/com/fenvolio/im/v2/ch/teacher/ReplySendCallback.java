/*
 * Sends the text typed in the face panel as a reply to replyData on ActivityInfoActivity. The
 * loading overlay shows until ReplyRefreshCallback handles the result.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplySendCallback extends FaceHelper.SendCallback {

    final ActivityInfoActivity activity;
    final ReplyData replyData;

    ReplySendCallback(ActivityInfoActivity activity, ReplyData replyData) {
        this.activity = activity;
        this.replyData = replyData;
    }

    @Override
    public void onSend(String text) {
        // A null text sends nothing and starts no overlay.
        if (text == null) {
            return;
        }
        LoadingProgressHelper.startLoadingActivity(this.activity.getActivity());
        // The commentId argument is the fixed value 1 for every reply sent from here.
        ReplyHelper.sendReplyWithText(this.activity.getActivity(), this.replyData.getReplyId(), 1, text, new ReplyRefreshCallback(this));
    }
}
