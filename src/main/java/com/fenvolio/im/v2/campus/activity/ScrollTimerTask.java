package com.fenvolio.im.v2.campus.activity;

import java.util.TimerTask;

/**
 * 平缓滑动
 */
class ScrollTimerTask extends TimerTask {
    final PreviewStatisticsActivity activity;

    final int speed;

    ScrollTimerTask(PreviewStatisticsActivity activity, int speed) {
        this.activity = activity;
        this.speed = speed;
    }

    @Override
    public void run() {
        // Moves at most speed * 3 per tick toward aimOffset; with speed 10 and a gap of 95 this
        // gives steps of 30, 30, 30, then a final 5.
        if (Math.abs(activity.aimOffset - activity.scrollOffset) > speed * 3) {
            int disX = activity.scrollOffset > activity.aimOffset ? 0 - speed * 3 : speed *3;
            activity.handler.obtainMessage(905, disX,0 ).sendToTarget();
        } else {
            // The last step closes the remaining gap exactly and stops the timer, so no further
            // ticks overshoot.
            activity.handler.obtainMessage(905, activity.aimOffset - activity.scrollOffset,0 ).sendToTarget();
            activity.autoScrollTimer.cancel();
        }

    }
}
