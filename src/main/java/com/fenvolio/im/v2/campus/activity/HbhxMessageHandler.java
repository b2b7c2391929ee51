/*
 * Moves upload outcomes posted as messages onto the handler's thread and passes them to the web
 * activity's upload callback.
 */
package com.fenvolio.im.v2.campus.activity;

import android.os.Handler;
import android.os.Message;

class HbhxMessageHandler extends Handler {

    final HBHXActivity activity;

    HbhxMessageHandler(HBHXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Failure messages have no exception or text, so both are passed as null.
                activity.uploadCallback.onFailure(null, null);
                break;
            case 1:
                activity.uploadCallback.onSuccess(msg.obj.toString());
                break;
            case 2:
                // arg2 holds the total and arg1 the current amount. Passing done as true lets the
                // progress update go through.
                activity.uploadCallback.onProgress(msg.arg2, msg.arg1, true);
                break;
        }
    }

}
