/*
 * Send handler for the face-enabled input on the reply screen. Non-null text starts the loading
 * indicator and submits a reply under the given reply within the current task.
 */
package com.fenvolio.im.v2.task;

import android.widget.TextView;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplySubmitCallback2 extends FaceHelper.SendCallback {
    final JspKnowledgeReply reply;
    final ReplyData replyData;
    final TextView counter;

    ReplySubmitCallback2(JspKnowledgeReply reply, ReplyData replyData, TextView counter) {
        this.reply = reply;
        this.replyData = replyData;
        this.counter = counter;
    }

    @Override
    public void onSend(String content) {
        if (content != null) {
            LoadingProgressHelper.startLoadingActivity(reply.getHostActivity());
            // ReplyCountCallback receives this object so it can stop the loading started just
            // above and then update replyData and the counter.
            TaskLauncher.submitReply(reply.getHostActivity(), replyData.getReplyId(), reply.taskId, 3, content, new ReplyCountCallback(this));
        }
    }
}
