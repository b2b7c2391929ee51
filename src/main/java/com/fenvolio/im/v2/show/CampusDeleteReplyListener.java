package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * CampusDeleteReplyListener - 校园秀二次回复删除按钮点击回调
 *
 * 关闭弹窗后，以该二次回复的 replyId 调用 CampusShowActivity.deleteReply。
 */
class CampusDeleteReplyListener implements DialogInterface.OnClickListener {
    final CampusShowActivity activity;
    final com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData data;

    CampusDeleteReplyListener(CampusShowActivity activity, com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the delete request starts, so a failing call cannot leave it
        // open.
        dialog.cancel();
        // Passes the replyId of this secondary reply. The extra arguments 1 and 2 are forwarded
        // exactly as given.
        CampusShowActivity.deleteReply(activity, Integer.valueOf(data.getReplyId()), 1, 2);
    }
}
