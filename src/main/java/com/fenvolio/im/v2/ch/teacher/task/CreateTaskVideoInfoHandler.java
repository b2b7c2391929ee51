/*
 * Turns a reachability message into screen state. A what of 1 sets durationSeconds to 1 and
 * progress to 1. A what of -1 sets durationSeconds to -1 and progress to 0. Other values change
 * nothing.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.os.Handler;
import android.os.Message;

class CreateTaskVideoInfoHandler extends Handler {
    final CreateTaskVideoInfo info;

    CreateTaskVideoInfoHandler(CreateTaskVideoInfo info) {
        this.info = info;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                info.durationSeconds = 1;
                info.updateProgress(1);
                break;
            case -1:
                info.durationSeconds = -1;
                info.updateProgress(0);
                break;
            default:
                break;
        }
    }

}
