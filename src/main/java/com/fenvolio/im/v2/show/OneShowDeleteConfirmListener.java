/*
 * Confirm button of the delete dialog. It starts the loading indicator, then sends the chosen
 * secondary reply's id with the literal 2 and cancels the dialog. With the activity's isCc flag
 * set it uses sendSecondaryReply with SecondaryDeleteCallback, otherwise sendPrimaryReply with
 * SecondaryDeleteRetryCallback. Either callback stops the loading.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * 二次确认删除的确认按钮：调用 ReplyLauncher 删除二次回复
 */
class OneShowDeleteConfirmListener implements DialogInterface.OnClickListener {
    final OneShowDeleteDialogListener outer;

    OneShowDeleteConfirmListener(OneShowDeleteDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface anInterface, int i) {
        LoadingProgressHelper.startLoadingActivity(outer.activity.getActivity());
        if (outer.activity.isCc) {
            ReplyLauncher.sendSecondaryReply(outer.activity.getActivity(), outer.secondaryReply.getReplyId(), 2, new SecondaryDeleteCallback(this));
            anInterface.cancel();
        } else {
            ReplyLauncher.sendPrimaryReply(outer.activity.getActivity(), outer.secondaryReply.getReplyId(), 2, new SecondaryDeleteRetryCallback(this));
            anInterface.cancel();
        }
    }
}
