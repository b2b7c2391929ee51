/*
 * Repeating timer task that moves the date strip toward targetScroll through scrollHandler. It
 * sends two steps while farther than three steps, otherwise the exact remainder, then cancels
 * smoothTimer; with step 30 px and a 200 px gap it sends 60.
 */
package com.fenvolio.im.v2.ch.parent;

import java.util.TimerTask;

class SmoothScrollTask extends TimerTask {
    final ChildStudyInfo host;
    final int step;

    SmoothScrollTask(ChildStudyInfo activity, int stepSize) {
        host = activity;
        step = stepSize;
    }

    @Override
    public void run() {
        if (Math.abs(host.targetScroll - host.scrollOffset) > step * 3) {
            int delta = host.scrollOffset > host.targetScroll ? -step * 2 : step * 2;
            host.scrollHandler.obtainMessage(102, delta, 0).sendToTarget();

        } else {
            host.scrollHandler.obtainMessage(102, host.targetScroll - host.scrollOffset, 0).sendToTarget();
            host.smoothTimer.cancel();
        }
    }
}
