/*
 * Sends edited reply text from the face panel. It shows the loading overlay and submits the
 * content against the existing reply's id with type 4, and ReplyEditCallback handles the outcome.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyInfoEditCallback extends FaceHelper.SendCallback {
    final ReplyInfoActivity activity;
    final SecondaryReplyData reply;
    ReplyInfoEditCallback(ReplyInfoActivity activity, SecondaryReplyData data) {
        this.activity = activity;
        reply = data;
    }

    @Override
    public void onSend(String content) {
        // A null send is ignored, so no request is made and no overlay starts.
        if (content == null) {
            return;
        }

        LoadingProgressHelper.startLoadingActivity(activity.getActivity());
        TaskLauncher.submitReply(activity.getActivity(), reply.getReplyId(), activity.taskId, 4, content, new ReplyEditCallback(this));
    }
}
