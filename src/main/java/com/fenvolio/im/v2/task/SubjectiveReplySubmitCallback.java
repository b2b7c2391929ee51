/*
 * Sends text typed in the face-input panel as a reply to one ReplyData within a subjective task.
 * Its TaskLauncher.submitReply call passes a SubjectiveReplyCountCallback that reads the task,
 * reply and countView back from this object.
 */
package com.fenvolio.im.v2.task;

import android.widget.TextView;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class SubjectiveReplySubmitCallback extends FaceHelper.SendCallback {
    final JspTestSubjectiveTask task;
    final ReplyData reply;
    final TextView countView;

    SubjectiveReplySubmitCallback(JspTestSubjectiveTask task, ReplyData reply, TextView countView) {
        this.task = task;
        this.reply = reply;
        this.countView = countView;
    }

    @Override
    public void onSend(String content) {
        // Null content skips the request entirely, so no loading screen is started.
        if (content != null) {
            LoadingProgressHelper.startLoadingActivity(this.task.getActivity());
            // Passes this instance to the result callback so it can update the same reply's count
            // and the same label.
            TaskLauncher.submitReply(this.task.getActivity(), this.reply.getReplyId(), this.task.taskId, 3, content, new SubjectiveReplyCountCallback(this));
        }
    }
}
