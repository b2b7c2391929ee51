/*
 * Delete-option handler that closes its dialog and opens a second confirmation. It holds the
 * activity, the secondary reply, and the ReplyData whose secondary list the delete callbacks
 * remove it from.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * 二次回复删除选项的点击监听：显示二次确认删除弹窗
 */
class OneShowDeleteDialogListener implements DialogInterface.OnClickListener {
    final OneShowActivity activity;
    final SecondaryReplyData secondaryReply;
    final ReplyData replyData;

    OneShowDeleteDialogListener(OneShowActivity activity, SecondaryReplyData secondaryReply, ReplyData replyData) {
        this.activity = activity;
        this.secondaryReply = secondaryReply;
        this.replyData = replyData;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The option dialog is cancelled first. The confirmation built next puts
        // OneShowDeleteConfirmListener on the negative button, labelled dialog_choice_y, and
        // ConfirmCancelListener on the positive one, labelled dialog_choice_n.
        arg0.cancel();
        // 二次确认删除
        new CommonDialog.DialogBuilder(activity.getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setNegativeButton(R.string.dialog_choice_y, new OneShowDeleteConfirmListener(this))
                .setPositiveButton(R.string.dialog_choice_n, new ConfirmCancelListener(this))
                .create().show();
    }
}
