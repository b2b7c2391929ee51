/*
 * Completion listener for a secondary reply sent from ReplySubmitCallback2. Both outcomes stop the
 * loading indicator, and success also hides the face panel and raises the reply count by one.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

class ReplyCountCallback extends TaskLauncher.Listener {
    final ReplySubmitCallback2 owner;

    ReplyCountCallback(ReplySubmitCallback2 replySubmitCallback2) {
        owner = replySubmitCallback2;
    }

    @Override
    public void onSuccess() {
        LoadingProgressHelper.stopLoadingActivity(owner.reply.getHostActivity());
        FaceHelper.hideFacePanel(owner.reply.getHostActivity());
        owner.replyData.setReplyNum(owner.replyData.getReplyNum() + 1);
        // The counter view is optional; the count on replyData still grows when none was given,
        // for example from 4 to 5.
        if (owner.counter != null) {
            owner.counter.setText(String.valueOf(owner.replyData.getReplyNum()));
        }
    }

    @Override
    public void onFailure(String msg) {
        LoadingProgressHelper.stopLoadingActivity(owner.reply.getHostActivity());
        ToastUtils2.showShortToast(owner.reply.getHostActivity(), msg);
    }
}
