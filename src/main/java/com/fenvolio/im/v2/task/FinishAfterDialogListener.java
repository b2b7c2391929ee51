/*
 * Button handler for the "still processing" dialog: it cancels the dialog, posts the string event
 * "finish" on the default EventBus, then closes the paper task's host activity.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

class FinishAfterDialogListener implements DialogInterface.OnClickListener {
    final TestPaperStatusCallback statusCallback;

    FinishAfterDialogListener(TestPaperStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        EventBus.getDefault().post("finish");
        statusCallback.paperTask.getHostActivity().finish();
    }
}
