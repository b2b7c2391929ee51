/*
 * Handles the result of a reply text sent by OneShowReplySubmitListener when isCc is not set.
 * Success stops loading and hides the face panel. If the result carries a reply jid, it also
 * appends the result to the parent reply's secondary list and redraws the adapter. Error stops
 * loading and toasts the message.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;

class OneShowSecondaryReplyFallback extends ReplyLauncher.ReplyCallback {

    OneShowSecondaryReplyFallback(OneShowReplySubmitListener submitHandler) {
        this.submitHandler = submitHandler;
    }

    final OneShowReplySubmitListener submitHandler;


    @Override
    public void onReplySuccess(SecondaryReplyData result) {
        LoadingProgressHelper.stopLoadingActivity(submitHandler.activity.getActivity());
        FaceHelper.hideFacePanel(submitHandler.activity.getActivity());
        // A null result, or one without a reply jid, still clears loading and the panel but adds
        // nothing to the list.
        if (result != null && result.getReplyJid() != null) {
            // The list is created on demand, so the first secondary reply on a parent that has
            // none can still be appended.
            if (submitHandler.reply.getSecondaryReplyList() == null) {
                submitHandler.reply.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }
            submitHandler.reply.getSecondaryReplyList().add(result);
            submitHandler.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String error) {
        LoadingProgressHelper.stopLoadingActivity(submitHandler.activity.getActivity());
        ToastUtils2.showShortToast(submitHandler.activity.getActivity(), error);
    }
}
