/*
 * Dialog button handler that starts a reply delete. It shows the activity loading screen, flags
 * PersonalShowActivity for refresh, and sends the request through ReplyLauncher with the reply id
 * and code 1, picking the secondary or primary call by the activity's isCc flag. The matching
 * callback later stops loading and updates the list.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class OneShowDeleteClickListener implements DialogInterface.OnClickListener {

    OneShowDeleteClickListener(OneShowActivity activity, ReplyData reply) {
        this.activity = activity;
        this.reply = reply;
    }

    final OneShowActivity activity;
    final ReplyData reply;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingProgressHelper.startLoadingActivity(activity.getActivity());
        // The flag is set before the request is sent, so it is set whatever the request's outcome.
        PersonalShowActivity.needRefresh = true;
        if (activity.isCc) {
            // Each callback is given this listener and reads its activity and reply when the
            // request completes.
            ReplyLauncher.sendSecondaryReply(activity.getActivity(), reply.getReplyId(), 1, new OneShowReplyDeleteCallback(this));
        } else {
            ReplyLauncher.sendPrimaryReply(activity.getActivity(), reply.getReplyId(), 1, new OneShowReplyDeleteFallback(this));
        }
        dialog.cancel();
    }
}
