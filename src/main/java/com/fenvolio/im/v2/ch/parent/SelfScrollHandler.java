/*
 * Handler that turns message code 102 into a horizontal scrollBy of the screen's recycler view by
 * arg1 pixels; timer tasks move the strip by sending it this message.
 */
package com.fenvolio.im.v2.ch.parent;

import android.os.Handler;
import android.os.Message;

class SelfScrollHandler extends Handler {
    final ChildSelfStudyInfo activity;

    SelfScrollHandler(ChildSelfStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 102:
                activity.recyclerView.scrollBy(msg.arg1, 0);
                break;
        }
    }
}
