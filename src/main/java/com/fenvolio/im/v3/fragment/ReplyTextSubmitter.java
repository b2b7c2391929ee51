/*
 * Sends a typed text reply from a NoticeInfoFragment: onSend shows the loading screen and posts
 * the text as type 1 for the held reply's id, with ReplyTextSubmitCallback handling the result.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.v2.ch.teacher.ReplyHelper;

class ReplyTextSubmitter extends FaceHelper.SendCallback {

    final NoticeInfoFragment fragment;
    final ReplyData data;

    ReplyTextSubmitter(NoticeInfoFragment fragment, ReplyData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onSend(String content) {
        // Only null is rejected; an empty string still goes to the server.
        if (content == null) return;
        LoadingProgressHelper.startLoadingActivity(fragment.getActivity());
        ReplyHelper.sendReplyWithText(fragment.getActivity(), data.getReplyId(), 1, content,
                new ReplyTextSubmitCallback(this));
    }
}
