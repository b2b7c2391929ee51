/*
 * Negative button of the confirmation dialog built by ShowRemindClearListener. Choosing it leaves
 * the stored reminders and the list untouched.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

/**
 * ShowRemindClearListener 对话框中关闭对话框的按钮点击监听器
 */
class RemindClearCancelListener implements DialogInterface.OnClickListener {
    final ShowRemindClearListener outer;

    RemindClearCancelListener(ShowRemindClearListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Only dismisses the dialog.
        arg0.cancel();
    }
}
