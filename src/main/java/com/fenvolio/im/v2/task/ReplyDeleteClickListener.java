/*
 * Handles the delete choice in a reply's long-press dialog. It closes the dialog, starts the
 * loading overlay and asks the server to delete that reply. The result goes to
 * DeleteReplyCallback, which receives this listener along with the reply and its position.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyDeleteClickListener implements DialogInterface.OnClickListener {
    final ReplyLongClickListener longClickListener;
    final SecondaryReplyData reply;
    final int position;
    ReplyDeleteClickListener(ReplyLongClickListener listener,SecondaryReplyData data,int position) {
        this.longClickListener = listener;
        reply = data;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // 后台删除逻辑
        LoadingProgressHelper.startLoadingActivity(longClickListener.activity.getActivity());
        // Type code 3 is sent when the reply has no replyName, otherwise 4.
        TaskLauncher.deleteReply(
                longClickListener.activity.getActivity(),
                reply.getReplyId(),
                longClickListener.activity.taskId,
                reply.getReplyName() == null ? 3 : 4,
                new DeleteReplyCallback(this)
        );
    }
}
