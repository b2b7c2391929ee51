/*
 * Handler that turns connection result messages into task reloads on NormalTask. It records the
 * message code in connectCode and then calls the matching load method.
 */
package com.fenvolio.im.v2.task;

import android.os.Handler;
import android.os.Message;

/**
 * 根据消息记录状态并重新加载任务信息
 */
class NormalTaskHandler extends Handler {
    final NormalTask task;

    NormalTaskHandler(NormalTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message code is ignored and leaves connectCode unchanged.
        switch (msg.what) {
            // Codes -1 and 1 reload with mode 0 and 1. replyTypeOne picks loading by task info or
            // by class.
            case -1: {
                // connectCode is set before the load call starts.
                task.connectCode = -1;
                if (task.replyTypeOne) {
                    task.loadTaskInfo(0);
                } else {
                    task.loadTaskInfoByClass(0);
                }
                break;
            }
            case 1: {
                task.connectCode = 1;
                if (task.replyTypeOne) {
                    task.loadTaskInfo(1);
                } else {
                    task.loadTaskInfoByClass(1);
                }
                break;
            }
        }
    }
}
