/*
 * Handler that turns messages into GroupTaskActivity updates: what 1 refreshes the countdown text
 * and what 2 shows the timeout text.
 */
package com.fenvolio.im.v3.activity;

import android.os.Handler;
import android.os.Message;

class GroupTaskHandler extends Handler {

    final GroupTaskActivity activity;

    GroupTaskHandler(GroupTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value falls through and is ignored.
        switch (msg.what) {
            case 1:
                activity.updateCountdownText();
                break;
            case 2:
                activity.showTimeoutText();
                break;
        }
    }
}
