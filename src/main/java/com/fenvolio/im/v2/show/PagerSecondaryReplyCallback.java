/*
 * Handles the result of a reply text sent by PagerReplySubmitListener. Success removes the
 * content-view loading overlay and hides the face panel. If the result carries a reply jid, it
 * also appends the result to the parent reply's secondary list and redraws the fragment's reply
 * adapter. Error removes the overlay and toasts the message.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;

class PagerSecondaryReplyCallback extends ReplyLauncher.ReplyCallback {

    PagerSecondaryReplyCallback(PagerReplySubmitListener submitHandler) {
        this.submitHandler = submitHandler;
    }

    final PagerReplySubmitListener submitHandler;

    @Override
    public void onReplySuccess(SecondaryReplyData result) {
        LoadingProgressHelper.stopLoading(submitHandler.fragment.contentView);
        FaceHelper.hideFacePanel(submitHandler.fragment.getActivity());
        // A null result, or one without a reply jid, still clears loading and the panel but adds
        // nothing to the list.
        if (result != null && result.getReplyJid() != null) {
            // The list is created on demand, so the first secondary reply on a parent that has
            // none can still be appended.
            if (submitHandler.reply.getSecondaryReplyList() == null) {
                submitHandler.reply.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }
            submitHandler.reply.getSecondaryReplyList().add(result);
            submitHandler.fragment.replyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String error) {
        LoadingProgressHelper.stopLoading(submitHandler.fragment.contentView);
        ToastUtils2.showShortToast(submitHandler.fragment.getActivity(), error);
    }
}
