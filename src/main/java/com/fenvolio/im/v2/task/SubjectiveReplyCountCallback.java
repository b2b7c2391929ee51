/*
 * Handles the result of submitting a reply on a subjective task, reaching the task, the reply and
 * the count view through the submit callback that created it. Success hides the loading screen and
 * face panel and raises the reply count by one. Failure hides the loading screen and shows the
 * message.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class SubjectiveReplyCountCallback extends TaskLauncher.Listener {
    final SubjectiveReplySubmitCallback reply;

    SubjectiveReplyCountCallback(SubjectiveReplySubmitCallback reply) {
        this.reply = reply;
    }

    @Override
    public void onSuccess() {
        LoadingProgressHelper.stopLoadingActivity(this.reply.task.getActivity());
        FaceHelper.hideFacePanel(this.reply.task.getActivity());
        ReplyData data = this.reply.reply;
        // The count is raised in memory rather than reloaded; for example, 4 replies become 5 on
        // the same ReplyData.
        data.setReplyNum(data.getReplyNum() + 1);
        // The submit callback may have been built without a count view, so the label is updated
        // only when one exists.
        if (this.reply.countView != null) {
            this.reply.countView.setText(String.valueOf(this.reply.reply.getReplyNum()));
        }

    }

    @Override
    public void onFailure(String message) {
        LoadingProgressHelper.stopLoadingActivity(this.reply.task.getActivity());
        ToastUtils2.showShortToast(this.reply.task.getActivity(), message);
    }
}
