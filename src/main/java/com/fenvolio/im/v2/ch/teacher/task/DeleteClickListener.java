/*
 * Click handler for deleting the recorded voice on the normal-task screen. It shows a confirm
 * dialog: the positive button goes to DeleteConfirmListener and the negative button only cancels.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

/**
 * 推送普通任务，删除录音
 */
class DeleteClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {

        // Both dialog listeners receive this object and reach the activity through its activity
        // field.
        new CommonDialog.DialogBuilder(activity.getSelf())
                .setMessage(R.string.hint_delect)
                .setPositiveButton(R.string.dialog_choice_y, new DeleteConfirmListener(this))
                .setNegativeButton(R.string.dialog_choice_n, new CancelDialogListener(this))
                .create()
                .show();

    }

    final CreateTaskNormalActivity activity;

    DeleteClickListener(CreateTaskNormalActivity activity){

        this.activity = activity;
    }
}
