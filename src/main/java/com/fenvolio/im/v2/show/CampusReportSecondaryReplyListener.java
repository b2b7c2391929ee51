/*
 * Positive button of the report dialog for a secondary reply. The reply object is captured when
 * the listener is created, so later changes to the list do not affect which reply is reported.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * CampusReportSecondaryReplyListener - 校园秀二次回复举报按钮点击回调
 *
 * 关闭弹窗后，以该二次回复的 replyId 调用 CampusShowActivity.reportReply。
 */
class CampusReportSecondaryReplyListener implements DialogInterface.OnClickListener {
    final CampusShowActivity activity;
    /**
     * The secondary reply fixed at construction time. Only its replyId is read.
     */
    final com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData data;

    CampusReportSecondaryReplyListener(CampusShowActivity activity, com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the report request starts, so a failing call cannot leave it
        // open.
        dialog.cancel();
        // Passes the replyId of this secondary reply. The extra arguments 1 and 2 are forwarded
        // exactly as given.
        CampusShowActivity.reportReply(activity, Integer.valueOf(data.getReplyId()), 1, 2);
    }
}
