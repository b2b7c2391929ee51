/*
 * Positive-button handler for the dialog that NewTaskStatusCallback shows while processing is
 * still underway. It cancels the dialog, sets RESULT_OK, posts both refresh events, stores the
 * task id as pending and then finishes the board.
 */
package com.fenvolio.im.v3.answer;

import android.app.Activity;
import android.content.DialogInterface;

import com.fenvolio.im.device.TaskLauncher2;
import org.greenrobot.eventbus.EventBus;

class FinishDialogListener implements DialogInterface.OnClickListener {

    final NewTaskStatusCallback owner;

    FinishDialogListener(NewTaskStatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike FinishAfterTaskDialogListener, this handler cancels the dialog explicitly before
        // finishing.
        dialog.cancel();

        this.owner.activity.setResult(Activity.RESULT_OK);
        EventBus.getDefault().post("refresh");
        EventBus.getDefault().post("topic_refresh");
        TaskLauncher2.setPendingId(String.valueOf(this.owner.activity.task.getTaskId()));
        this.owner.activity.finish();
    }
}
