/*
 * Passes upload results posted as Messages to fragment.uploadCallback on this handler's thread. A
 * what of 0 reports failure with null arguments, 1 passes obj as the response string, and 2
 * reports progress with arg2 as bytes written and arg1 as the total.
 */
package com.fenvolio.im.v3.classes.page;

import android.os.Handler;
import android.os.Message;

/*package*/ class PushShowHandler extends Handler {

    private final PushShowFragment fragment;

    /*package*/ PushShowHandler(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.uploadCallback.onFailure(null, null);
                break;
            case 1:
                fragment.uploadCallback.onSuccess(msg.obj.toString());
                break;
            case 2:
                fragment.uploadCallback.onProgress(msg.arg2, msg.arg1, true);
                break;
            default:
                break;
        }
    }
}
