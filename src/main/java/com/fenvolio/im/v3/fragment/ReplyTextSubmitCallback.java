/*
 * Reaches the fragment through owner.fragment. Success closes the activity loading screen and the
 * face panel and calls reloadFromStart, ignoring the returned reply. A failure closes the loading
 * screen and toasts the error string. Both paths close the loading screen first, so it ends
 * whatever the outcome.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.ch.teacher.ReplyHelper;

/**
 * Same handling as NoticeReplySendCallback, but for a ReplyTextSubmitter owner.
 */
class ReplyTextSubmitCallback extends ReplyHelper.ReplyCallback {
    final ReplyTextSubmitter owner;

    ReplyTextSubmitCallback(ReplyTextSubmitter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SecondaryReplyData data) {
        LoadingProgressHelper.stopLoadingActivity(owner.fragment.getActivity());
        FaceHelper.hideFacePanel(owner.fragment.getActivity());
        owner.fragment.reloadFromStart();
    }

    @Override
    public void onFailure(String error) {
        LoadingProgressHelper.stopLoadingActivity(owner.fragment.getActivity());
        ToastUtils2.showShortToast(owner.fragment.getActivity(), error);
    }
}
