/*
 * From the timer thread, posts message 102 with half of itemWidth as arg1 to scrollHandler, which
 * handles it on its own thread.
 */
package com.fenvolio.im.v2.ch.parent;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final ChildStudyInfo studyInfo;

    ProgressTimerTask(ChildStudyInfo studyInfo) {
        this.studyInfo = studyInfo;
    }

    @Override
    public void run() {
        studyInfo.scrollHandler.obtainMessage(102, studyInfo.itemWidth / 2, 0).sendToTarget();
    }
}
