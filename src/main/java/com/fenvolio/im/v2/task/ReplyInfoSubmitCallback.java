/*
 * Send callback for the face panel of ReplyInfoActivity; it holds the reply that the new text
 * answers.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Sends the text from the face panel as a reply to the shown answer (type 3); the reply edit
 * callback then closes the panel and reloads the screen.
 */
class ReplyInfoSubmitCallback extends FaceHelper.SendCallback {
    final ReplyInfoActivity activity;
    final ReplyData reply;

    ReplyInfoSubmitCallback(ReplyInfoActivity activity, ReplyData reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onSend(String content) {
        // Null text sends nothing and leaves the loading dialog off, but an empty string is still
        // posted.
        if (content == null) {
            return;
        }
        LoadingProgressHelper.startLoadingActivity(activity.getActivity());
        // The reply id and the activity's taskId identify the target, and this callback is passed
        // on to ReplyEditCallback.
        TaskLauncher.postReply(activity.getActivity(), reply.getReplyId(), activity.taskId, 3, content, new ReplyEditCallback(this));
    }
}
