/*
 * Button listener for the dialog shown when a create-class reply is rejected. It only cancels the
 * dialog, leaving the create screen open for edits.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.DialogInterface;

/**
 * 创建班级 - 错误对话框按钮
 */
class CreateClassCancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final CreateClassCallback owner;

    CreateClassCancelDialogListener(CreateClassCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
