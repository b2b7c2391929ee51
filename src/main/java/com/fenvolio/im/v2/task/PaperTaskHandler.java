/*
 * Message handler for JspTestPaperTask's timer: what 1 refreshes the countdown text, what 2 shows
 * the timeout, and any other code is ignored.
 */
package com.fenvolio.im.v2.task;

import android.os.Handler;
import android.os.Message;

class PaperTaskHandler extends Handler {

    final JspTestPaperTask task;

    PaperTaskHandler(JspTestPaperTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                task.updateCountdownText();
                break;
            case 2:
                task.showTimeout();
                break;
            default:
                break;
        }
    }
}
