/*
 * Passes upload events, posted as Messages, to activity.uploadCallback on the thread whose looper
 * owns this Handler, so the callback runs there and not on the uploading thread.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.os.Handler;
import android.os.Message;

class ActivityMessageHandler extends Handler {
    final ActivityCreateActivity activity;
    ActivityMessageHandler(ActivityCreateActivity a){this.activity=a;}
            // 0: upload failed, 1: upload finished with response, 2: upload progress
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        activity.uploadCallback.onFailure(null, null);
                        break;
                    case 1:
                        // msg.obj must be non-null for code 1.
                        activity.uploadCallback.onSuccess(msg.obj.toString());
                        break;
                    case 2:
                        // arg2 is passed as progress and arg1 as total, so senders must fill them
                        // in that order.
                        activity.uploadCallback.onProgress(msg.arg2, msg.arg1, true);
                        break;
                }
            }
}
