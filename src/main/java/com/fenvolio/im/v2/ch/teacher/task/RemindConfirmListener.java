package com.fenvolio.im.v2.ch.teacher.task;

import android.content.DialogInterface;

/**
 * 作业提醒对话框中“提醒”按钮的回调
 */
class RemindConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Holds the dialog host only to reach its activity.
     */
    final RemindDialogClickListener host;

    RemindConfirmListener(RemindDialogClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reminding about the homework is the confirm action; the dialog is cancelled afterwards
        // either way.
        host.activity.remindHomework();
        dialog.cancel();
    }
}
