/*
 * Checks on the thread that runs it whether the activity's iconUrl answers within a timeout
 * argument of 2000. It then posts the outcome to the activity's mHandler as message code 1 for
 * reachable and -1 otherwise, the two codes TaskMessageHandler acts on.
 */
package com.fenvolio.im.v3.activity;

import android.os.Message;

import com.fenvolio.im.http2.UrlChecker;

class TaskCheckRunnable implements Runnable {

        final TaskActivity activity;

        TaskCheckRunnable(TaskActivity activity) {

            this.activity = activity;
        }

        @Override
        public void run() {
            Message message = Message.obtain();
            if (UrlChecker.getInstance().isUrlReachable(activity.iconUrl, 2000)) {
                message.what = 1;
            } else {
                message.what = -1;
            }
            activity.mHandler.sendMessage(message);
        }
    }
