/*
 * Receives the icon-reachability outcome on the looper of the thread that built it. It records
 * code 1 or -1 in the activity's connectCode and calls loadTask with 1 or 0 to match. Any other
 * code is ignored.
 */
package com.fenvolio.im.v3.activity;

import android.os.Handler;
import android.os.Message;

class TaskMessageHandler extends Handler {

    final TaskActivity activity;

    TaskMessageHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case -1:
                activity.connectCode = -1;
                activity.loadTask(0);
                break;
            case 1:
                activity.connectCode = 1;
                activity.loadTask(1);
                break;
            default:
        }
    }
}
