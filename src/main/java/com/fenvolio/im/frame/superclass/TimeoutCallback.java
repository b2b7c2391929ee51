/*
 * Confirm handler for the time tip dialog: it sets the shared counter to 1 and restarts the
 * once-per-second timing loop on the task's activity.
 */
package com.fenvolio.im.frame.superclass;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.dialog.TimeTipDialog;

class TimeoutCallback implements TimeTipDialog.ConfirmCallback {
    final TimingTask timingTask;

    TimeoutCallback(TimingTask timingTask) {
        this.timingTask = timingTask;
    }

    @Override
    public void onConfirm() {
        C2HW_Application.sCounter=1;
        timingTask.activity.startTiming();
    }
}
