/*
 * Runnable behind the usage timer: each run while the activity's timing is not paused adds one to
 * the shared counter and reposts itself a second later.
 */
package com.fenvolio.im.frame.superclass;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.dialog.TimeTipDialog;
import com.fenvolio.im.frame.util.Logger;

class TimingTask implements Runnable {
    final SuperBaseActivity activity;

    TimingTask(SuperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // While paused the task returns without reposting, so the loop stays stopped until
        // startTiming posts it again.
        if (!activity.timingPaused) {
            ++C2HW_Application.sCounter;
            Logger.verbose("计时：" + C2HW_Application.sCounter);
            // one tick per second; after 20 minutes show the time tip dialog
            if (C2HW_Application.sCounter >= 60 * 20) {
                if (null == activity.timeoutHelper) {
                    activity.timeoutHelper = new TimeTipDialog(activity, new TimeoutCallback(this));
                }
                activity.timeoutHelper.showIfNotShowing();
            } else {
                activity.timingHandler.postDelayed(this, 1000);
            }
        }
    }
}
