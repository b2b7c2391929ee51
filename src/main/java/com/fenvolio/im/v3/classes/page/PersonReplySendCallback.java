/*
 * Takes the input panel's text, starts a loading overlay on the fragment's root view and posts the
 * text through ReplyLauncher as a secondary reply to the captured show.
 * PersonShowSecondaryReplyCallback then stops the overlay and appends the result.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.ClickThrottle;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

/**
 * Sends the text typed in the input panel as a secondary reply to a show of the person page.
 */
class PersonReplySendCallback extends FaceHelper.SendCallback {
    final PersonShowFragment fragment;
    final ReplyData reply;

    PersonReplySendCallback(PersonShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onSend(String str) {
        // Sends within five seconds of the last one are dropped.
        if (ClickThrottle.isRapidClick(5000)) {
            return;
        }
        // With a null text there is nothing to send, so no overlay is started.
        if (str == null) {
            return;
        }
        LoadingProgressHelper.startLoading(fragment.rootView, fragment.getActivity());
        ReplyLauncher.sendSecondaryReplyText(fragment.getActivity(), reply.getReplyId(), 1, str,
                new PersonShowSecondaryReplyCallback(fragment, reply));
    }
}
