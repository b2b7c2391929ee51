/*
 * Finishes a reply sent by NoticeReplyInputCallback and reaches the notice fragment through
 * parent.fragment. Success closes the loading screen and the face panel, then calls
 * reloadFromStart; the returned data argument is never used. A failure closes the loading screen
 * and toasts the error text as received.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.ch.teacher.ReplyHelper;

/**
 * On success the loading screen and face panel close and any status view is removed; on failure
 * the loading screen closes and the error is shown.
 */
class NoticeReplySendCallback extends ReplyHelper.ReplyCallback {
    final NoticeReplyInputCallback parent;

    NoticeReplySendCallback(NoticeReplyInputCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onSuccess(SecondaryReplyData data) {
        LoadingProgressHelper.stopLoadingActivity(parent.fragment.getActivity());
        FaceHelper.hideFacePanel(parent.fragment.getActivity());
        parent.fragment.reloadFromStart();
    }

    @Override
    public void onFailure(String error) {
        LoadingProgressHelper.stopLoadingActivity(parent.fragment.getActivity());
        ToastUtils2.showShortToast(parent.fragment.getActivity(), error);
    }
}
