/*
 * Confirm handler for the usage-time dialog: it restarts the shared sCounter at 1 and asks the
 * countdown task's activity to resume its timer.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.dialog.TimeTipDialog;

class GalneRexTimeoutCallback implements TimeTipDialog.ConfirmCallback {

    private final GalneRexCountdownTask timerTask;

    GalneRexTimeoutCallback(GalneRexCountdownTask countdownTask) {
        this.timerTask = countdownTask;
    }

    @Override
    public void onConfirm() {
        C2HW_Application.sCounter = 1;
        timerTask.activity.resumeTimer();
    }

}
