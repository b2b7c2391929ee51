/*
 * Counts seconds of active use in the shared C2HW_Application.sCounter by reposting itself every
 * 1000 ms on the activity's timerHandler. At 1200 it stops reposting and shows a TimeTipDialog,
 * which is created once per activity and reused. The dialog's confirm callback restarts the count.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.dialog.TimeTipDialog;
import com.fenvolio.im.frame.util.Logger;

class GalneRexCountdownTask implements Runnable {

    final GalneRexActivity activity;

    GalneRexCountdownTask(GalneRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // While the activity is paused, the task neither counts nor reposts, so the chain ends
        // until the task is posted again.
        if (!activity.isPaused) {
            C2HW_Application.sCounter += 1;
            Logger.verbose("计时：" + C2HW_Application.sCounter);

            // 累计满 1200 秒后弹出提示，否则每秒继续计时
            if (C2HW_Application.sCounter >= 20 * 60) {
                if (activity.dialogHelper == null) {
                    activity.dialogHelper = new TimeTipDialog(activity, new GalneRexTimeoutCallback(this));
                }
                activity.dialogHelper.showIfNotShowing();
            } else {
                activity.timerHandler.postDelayed(this, 1000);
            }
        }
    }

}
