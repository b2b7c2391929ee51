/*
 * Cancel button of the remind-list delete dialog. It only cancels the dialog; the long-click
 * listener it holds is never read.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

/**
 * 删除对话框中"取消"按钮的点击回调
 */
class RemindCancelDialogListener implements DialogInterface.OnClickListener {
    final ShowRemindLongClickListener outer;

    RemindCancelDialogListener(ShowRemindLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.cancel();
    }
}
