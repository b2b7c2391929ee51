/*
 * Finishes a reply sent from ActivityInfoActivity. Both outcomes stop the loading overlay that
 * ReplySendCallback started. Success also hides the face panel and refreshes the activity; failure
 * toasts the message.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyRefreshCallback extends ReplyHelper.ReplyCallback {

    final ReplySendCallback outerCallback;

    ReplyRefreshCallback(ReplySendCallback outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onSuccess(SecondaryReplyData data) {
        LoadingProgressHelper.stopLoadingActivity(this.outerCallback.activity.getActivity());
        FaceHelper.hideFacePanel(this.outerCallback.activity.getActivity());
        // The activity is reached through the ReplySendCallback that created this callback.
        this.outerCallback.activity.refresh();
    }

    @Override
    public void onFailure(String message) {
        LoadingProgressHelper.stopLoadingActivity(this.outerCallback.activity.getActivity());
        ToastUtils2.showShortToast(this.outerCallback.activity.getActivity(), message);
    }
}
