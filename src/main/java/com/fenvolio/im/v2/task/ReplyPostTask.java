/*
 * Send callback for the face input panel. It posts the entered text as a reply to one ReplyData of
 * NormalTask, starts the loading view and hands the outcome to ReplyPostCallback.
 */
package com.fenvolio.im.v2.task;

import android.widget.TextView;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.device.TaskLauncher;

class ReplyPostTask extends FaceHelper.SendCallback{

    final NormalTask task;
    final ReplyData data;
    final TextView countView;

    ReplyPostTask(NormalTask task,ReplyData data,TextView countView){
        this.task = task;
        this.data = data;
        this.countView = countView;
    }
    @Override
    public void onSend(String text) {
        // A null text sends nothing; any non-null text, empty included, is posted.
        if (text == null) {
            return;
        }
        LoadingProgressHelper.startLoadingActivity(task.getHostActivity());
        // ReplyPostTask.this is passed so the callback can reach the task, the ReplyData and the
        // count view.
        TaskLauncher.postReply(task.getHostActivity(),data.getReplyId(), task.taskId, 3, text,new ReplyPostCallback(ReplyPostTask.this));
    }
}
