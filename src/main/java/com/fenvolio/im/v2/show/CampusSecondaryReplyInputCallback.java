/*
 * Send handler attached to the face input when answering a secondary reply. It throttles sends,
 * ignores null content, and starts the loading dialog. It then calls
 * ReplyLauncher.sendSecondaryReplyText with an AddSecondaryReplyCallback, which receives this
 * handler along with its three fields.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.ClickThrottle;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * Send handler for the sub-reply input. It posts with action code 2 against the targeted sub-reply
 * id, and the result is added under replyData.
 */
class CampusSecondaryReplyInputCallback extends FaceHelper.SendCallback {
    final CampusShowActivity activity;
    /**
     * The top-level reply that holds the thread. This class only passes it on through itself to
     * the callback.
     */
    final ReplyData replyData;
    /**
     * The sub-reply being answered. Only its replyId is sent.
     */
    final SecondaryReplyData secondaryReply;

    CampusSecondaryReplyInputCallback(CampusShowActivity campusShowActivity, SecondaryReplyData secondaryReplyData, ReplyData replyData) {
        this.activity = campusShowActivity;
        this.secondaryReply = secondaryReplyData;
        this.replyData = replyData;
    }

    @Override
    public void onSend(String content) {
        // Sends within 5000 ms of the last one are dropped, which stops duplicate posts.
        if (!ClickThrottle.isRapidClick(5000)) {
            // null content is skipped before loading starts, so nothing is left spinning.
            if (content == null) {
                return;
            }
            // Empty text is not rejected here and is sent like any other content.
            LoadingProgressHelper.startLoadingActivity(this.activity.getActivity());
            ReplyLauncher.sendSecondaryReplyText(this.activity.getActivity(), this.secondaryReply.getReplyId(), 2, content, new AddSecondaryReplyCallback(this));
        }
    }
}
