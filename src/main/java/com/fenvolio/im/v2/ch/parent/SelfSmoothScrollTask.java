/*
 * Repeating timer task that moves scrollOffset toward targetOffset through message 102. It sends
 * two steps while more than three steps away, otherwise the exact remainder, then cancels
 * snapTimer; a 200 px gap with step 30 sends 60.
 */
package com.fenvolio.im.v2.ch.parent;

import java.util.TimerTask;

class SelfSmoothScrollTask extends TimerTask {
    final ChildSelfStudyInfo host;
    final int step;

    SelfSmoothScrollTask(ChildSelfStudyInfo activity, int stepSize) {
        host = activity;
        step = stepSize;
    }

    @Override
    public void run() {
        if (Math.abs(host.targetOffset - host.scrollOffset) > step * 3) {
            int delta = host.scrollOffset > host.targetOffset ? -step * 2 : step * 2;
            host.uiHandler.obtainMessage(102, delta, 0).sendToTarget();

        } else {
            host.uiHandler.obtainMessage(102, host.targetOffset - host.scrollOffset, 0).sendToTarget();

            host.snapTimer.cancel();
        }
    }
}
