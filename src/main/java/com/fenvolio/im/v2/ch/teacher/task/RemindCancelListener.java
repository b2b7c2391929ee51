/*
 * Declines the homework reminder. It only dismisses the dialog and sends no reminder.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.DialogInterface;

/**
 * 作业提醒对话框中拒绝提醒按钮的回调
 */
class RemindCancelListener implements DialogInterface.OnClickListener {
    final RemindDialogClickListener host;

    RemindCancelListener(RemindDialogClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
