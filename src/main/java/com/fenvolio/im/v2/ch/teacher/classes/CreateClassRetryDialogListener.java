/*
 * Button listener for the dialog shown when the create-class request fails. It only cancels the
 * dialog and does not send the request again.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.DialogInterface;

/**
 * 创建班级 - 请求失败对话框按钮
 */
class CreateClassRetryDialogListener implements android.content.DialogInterface.OnClickListener {
    final CreateClassCallback owner;

    CreateClassRetryDialogListener(CreateClassCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
