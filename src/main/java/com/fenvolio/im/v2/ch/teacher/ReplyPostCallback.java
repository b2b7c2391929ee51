/*
 * Finishes a secondary reply posted from ReplyEditDialogCallback. On success it stops the overlay,
 * hides the face panel and calls the activity's refresh. On failure it only stops the overlay and
 * toasts the server message, leaving the face panel as it is.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyPostCallback extends ReplyHelper.ReplyCallback {
    final ReplyEditDialogCallback holder;

    ReplyPostCallback(ReplyEditDialogCallback replyEditDialogCallback) {
        this.holder = replyEditDialogCallback;
    }

    @Override
    public void onSuccess(SecondaryReplyData reply) {
        LoadingProgressHelper.stopLoadingActivity(this.holder.activity.getActivity());
        FaceHelper.hideFacePanel(this.holder.activity.getActivity());
        this.holder.activity.refresh();
    }

    @Override
    public void onFailure(String content) {
        LoadingProgressHelper.stopLoadingActivity(this.holder.activity.getActivity());
        ToastUtils2.showShortToast(this.holder.activity.getActivity(), content);
    }
}
