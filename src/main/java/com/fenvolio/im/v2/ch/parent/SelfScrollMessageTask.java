/*
 * Timer task that asks the screen's handler to scroll the strip by half of itemSize pixels, as
 * message 102.
 */
package com.fenvolio.im.v2.ch.parent;

import java.util.TimerTask;

class SelfScrollMessageTask extends TimerTask {
    final ChildSelfStudyInfo activity;

    SelfScrollMessageTask(ChildSelfStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.obtainMessage(102, activity.itemSize / 2, 0)
                .sendToTarget();
    }
}
