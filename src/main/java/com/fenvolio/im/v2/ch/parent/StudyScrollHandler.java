/*
 * On message code 102 it scrolls the activity's date strip horizontally by arg1 pixels. This puts
 * the scroll on the handler's thread for messages SmoothScrollTask sends from its timer thread.
 */
package com.fenvolio.im.v2.ch.parent;

import android.os.Handler;
import android.os.Message;

/**
 * 用于滚动界面的Handler
 */
class StudyScrollHandler extends Handler {
    final ChildStudyInfo activity;

    StudyScrollHandler(ChildStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 102:
                activity.dateRecycler.scrollBy(msg.arg1, 0);
                break;
        }
    }
}
