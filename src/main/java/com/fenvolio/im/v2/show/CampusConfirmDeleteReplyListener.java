/*
 * Positive button of the delete-reply dialog. It starts the loading dialog, then sends the request
 * for this reply through ReplyLauncher with RemoveReplyCallback. Finally it cancels the
 * confirmation dialog.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Delete-reply confirmation; action code 1 on the top-level reply id.
 */
class CampusConfirmDeleteReplyListener implements DialogInterface.OnClickListener {
    final CampusShowActivity activity;
    /**
     * The top-level reply captured when the dialog was built. Its id is what the request carries.
     */
    final ReplyData data;

    CampusConfirmDeleteReplyListener(CampusShowActivity campusShowActivity, ReplyData replyData) {
        this.activity = campusShowActivity;
        this.data = replyData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Loading starts before the request is sent, so it covers the whole call.
        LoadingProgressHelper.startLoadingActivity(this.activity.getActivity());
        // The dialog is cancelled straight after sending; the result comes back through
        // RemoveReplyCallback.
        ReplyLauncher.sendSecondaryReply(this.activity.getActivity(), this.data.getReplyId(), 1, new RemoveReplyCallback(this));
        dialog.cancel();
    }
}
