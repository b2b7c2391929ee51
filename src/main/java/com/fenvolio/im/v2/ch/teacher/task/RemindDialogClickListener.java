/*
 * On click, shows a confirmation dialog about reminding on homework. The positive button holds the
 * decline listener and the negative button holds the listener that sends the reminder.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

/**
 * 作业提醒按钮的回调，弹出确认对话框
 */
class RemindDialogClickListener implements View.OnClickListener {
    final TaskNormalScoreActivity activity;

    RemindDialogClickListener(TaskNormalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new dialog. Both listeners receive this object as host so they can
        // reach the activity.
        new CommonDialog.DialogBuilder(activity.getActivity())
                .setMessage(R.string.tag_homework_remind)
                .setPositiveButton(R.string.dialog_choice_nothanks, new RemindCancelListener(this))
                .setNegativeButton(R.string.dialog_choice_remind, new RemindConfirmListener(this))
                .create()
                .show();
    }
}
