/*
 * Timer task that, on each run, reads the video view's current position and passes it to
 * reportPlayTime.
 */
package com.fenvolio.im.v2.task;

import java.util.TimerTask;

class NormalTaskProgressTimerTask extends TimerTask {
    final NormalTask task;

    NormalTaskProgressTimerTask(NormalTask task) {
        super();
        this.task = task;
    }
    @Override
    public void run() {
        task.reportPlayTime(task.videoView.getCurrentPosition());
    }
}
