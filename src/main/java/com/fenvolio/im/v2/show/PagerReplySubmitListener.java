/*
 * Sends text from the face input panel as a reply to the stored secondary reply's id. It does
 * nothing when ClickThrottle reports a rapid click or the text is null. Otherwise it overlays
 * loading on the fragment's content view and hands ReplyLauncher a PagerSecondaryReplyCallback,
 * which reads this listener's fragment and reply.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.ClickThrottle;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class PagerReplySubmitListener extends FaceHelper.SendCallback {

    PagerReplySubmitListener(CampusShowPagerFragment fragment, SecondaryReplyData secondary, ReplyData reply) {
        this.fragment = fragment;
        this.secondary = secondary;
        this.reply = reply;
    }


    final CampusShowPagerFragment fragment;
    final SecondaryReplyData secondary;
    final ReplyData reply;

    @Override
    public void onSend(String send) {
        // Both early exits return before loading starts, so no overlay is shown without a request
        // whose callback would remove it.
        if (ClickThrottle.isRapidClick(5000)) {
            return;
        }
        if (send == null) {
            return;
        }
        LoadingProgressHelper.startLoading(fragment.contentView, fragment.getActivity());
        ReplyLauncher.sendSecondaryReplyText(fragment.getActivity(), secondary.getReplyId(), 2, send, new PagerSecondaryReplyCallback(this));
    }
}
