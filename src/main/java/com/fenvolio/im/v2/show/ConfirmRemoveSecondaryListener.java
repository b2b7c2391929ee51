/*
 * On confirmation, starts the loading indicator and asks ReplyLauncher to apply action 2 to the
 * chosen secondary reply's id. RemoveSecondaryReplyCallback then stops the indicator and, on
 * success, drops the reply from its parent list.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class ConfirmRemoveSecondaryListener implements DialogInterface.OnClickListener {
    final DeleteSecondaryReplyListener outer;

    ConfirmRemoveSecondaryListener(DeleteSecondaryReplyListener deleteSecondaryReplyListener) {
        this.outer = deleteSecondaryReplyListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingProgressHelper.startLoadingActivity(this.outer.activity.getActivity());
        ReplyLauncher.sendSecondaryReply(this.outer.activity.getActivity(), this.outer.secondaryReply.getReplyId(), 2, new RemoveSecondaryReplyCallback(this));
        dialog.cancel();
    }
}
