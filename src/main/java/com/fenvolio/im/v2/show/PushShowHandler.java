/*
 * Passes messages handled on this Handler's thread on to the activity's uploadCallback. A what of
 * 0 reports failure with null arguments, 1 reports success, and 2 reports progress; other codes
 * are ignored.
 */
package com.fenvolio.im.v2.show;

import android.os.Handler;
import android.os.Message;

class PushShowHandler extends Handler{
    PushShowActivity activity;
    PushShowHandler(PushShowActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.uploadCallback.onFailure(null, null);
                break;
            case 1:
                // msg.obj must be non-null, because its toString() becomes the success text.
                activity.uploadCallback.onSuccess(msg.obj.toString());
                break;
            case 2:
                // arg2 carries the total and arg1 the current amount, and the complete flag is
                // always passed as true.
                activity.uploadCallback.onProgress(msg.arg2, msg.arg1, true);
                break;
            default:
                break;
        }
    }
}
