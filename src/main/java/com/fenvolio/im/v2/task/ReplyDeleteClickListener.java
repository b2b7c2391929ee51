package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * Dialog handler that deletes one secondary reply once the user confirms in the long-press menu.
 */
class ReplyDeleteClickListener implements DialogInterface.OnClickListener {
    final ReplyLongClickListener thiz$1;
    final SecondaryReplyData reply;
    final int position;
    ReplyDeleteClickListener(ReplyLongClickListener listener,SecondaryReplyData data,int position) {
        this.thiz$1 = listener;
        reply = data;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before the request starts, so a second tap cannot send a second
        // delete.
        dialog.cancel();

        // 后台删除逻辑
        LoadingProgressHelper.startLoadingActivity(thiz$1.activity.requestPermissions());
        // The type argument is 3 when the reply has no reply name and 4 when it has one.
        TaskLauncher.deleteReply(
                thiz$1.activity.requestPermissions(),
                reply.getReplyId(),
                thiz$1.activity.taskId,
                reply.getReplyName() == null ? 3 : 4,
                new DeleteReplyCallback(this)
        );
    }
}
