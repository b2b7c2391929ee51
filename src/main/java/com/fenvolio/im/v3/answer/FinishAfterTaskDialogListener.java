/*
 * Dialog button handler that NewSubmitCallback uses for its special result code. It sets the
 * activity result to RESULT_OK, posts "refresh" and "topic_refresh" on the default EventBus,
 * stores the task id as pending in TaskLauncher2, and then finishes the activity.
 */
package com.fenvolio.im.v3.answer;

import android.app.Activity;
import android.content.DialogInterface;

import com.fenvolio.im.device.TaskLauncher2;
import org.greenrobot.eventbus.EventBus;

class FinishAfterTaskDialogListener implements DialogInterface.OnClickListener {

    final NewSubmitCallback owner;

    FinishAfterTaskDialogListener(NewSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.setResult(Activity.RESULT_OK);
        EventBus.getDefault().post("refresh");
        EventBus.getDefault().post("topic_refresh");
        TaskLauncher2.setPendingId(String.valueOf(this.owner.activity.task.getTaskId()));
        this.owner.activity.finish();
    }
}
