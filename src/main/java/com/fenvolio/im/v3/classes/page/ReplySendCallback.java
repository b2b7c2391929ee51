/*
 * Send callback from the face and input panel for a secondary reply to a OneShowFragment reply. It
 * throttles rapid sends, ignores null text, shows the loader and sends the text with the reply id.
 * SecondaryReplyCallback handles the result.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.ClickThrottle;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

class ReplySendCallback extends FaceHelper.SendCallback {
    final OneShowFragment fragment;
    final ReplyData reply;

    ReplySendCallback(OneShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onSend(String str) {
        // A send that ClickThrottle.isRapidClick(5000) reports as rapid is dropped silently,
        // before any loader starts.
        if (ClickThrottle.isRapidClick(5000)) {
            return;
        }
        if (str == null) {
            return;
        }
        LoadingProgressHelper.startLoading(fragment.rootView, fragment.getActivity());
        ReplyLauncher.sendSecondaryReplyText(fragment.getActivity(), reply.getReplyId(), 1, str, new SecondaryReplyCallback(this));
    }
}
