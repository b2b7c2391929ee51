/*
 * Takes the text from the input opened for a secondary reply on the notice page and posts it
 * through ReplyHelper.sendReplyWithText. The result goes to NoticeReplySendCallback, which reaches
 * the fragment through this object's fields.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.ch.teacher.ReplyHelper;

class NoticeReplyInputCallback extends FaceHelper.SendCallback {
    final NoticeInfoFragment fragment;
    /**
     * The reply being answered; only its id is sent.
     */
    final SecondaryReplyData data;

    NoticeReplyInputCallback(NoticeInfoFragment fragment, SecondaryReplyData data) {
        this.fragment = fragment;
        this.data = data;
    }

    /**
     * A null text means nothing was entered, so no request or loading screen is started.
     */
    @Override
    public void onSend(String text) {
        if (text == null) {
            return;
        }
        LoadingProgressHelper.startLoadingActivity(fragment.getActivity());
        // Posts the text as a reply of type 2 to the chosen reply's id.
        ReplyHelper.sendReplyWithText(fragment.getActivity(), data.getReplyId(), 2, text, new NoticeReplySendCallback(this));
    }
}
