/*
 * Receives text from the face input panel and sends it as a reply. Null text is ignored. Otherwise
 * it starts the activity loading screen and calls ReplyLauncher's secondary or primary text sender
 * by isCc, passing the secondary reply's id, code 2 and the text. The chosen callback reads this
 * listener's activity and reply to stop loading and append the result.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class OneShowReplySubmitListener extends FaceHelper.SendCallback {

    OneShowReplySubmitListener(OneShowActivity activity, SecondaryReplyData secondary, ReplyData reply) {
        this.secondary = secondary;
        this.activity = activity;
        this.reply = reply;
    }

    final OneShowActivity activity;
    final SecondaryReplyData secondary;
    final ReplyData reply;

    @Override
    public void onSend(String send) {
        // Returning before startLoadingActivity means no loading screen is left up with no request
        // whose callback would stop it.
        if (send == null) {
            return;
        }
        LoadingProgressHelper.startLoadingActivity(activity.getActivity());
        if (activity.isCc) {
            ReplyLauncher.sendSecondaryReplyText(activity.getActivity(), secondary.getReplyId(), 2, send, new OneShowSecondaryReplyCallback(this));
        } else {
            ReplyLauncher.sendPrimaryReplyText(activity.getActivity(), secondary.getReplyId(), 2, send, new OneShowSecondaryReplyFallback(this));
        }
    }
}
