package com.fenvolio.im.v2.task;

/**
 * Timer tick, run on the Timer's thread, that posts UpdateRunnable to the UI thread whenever the
 * video position is past videoEndTime.
 */
class ProgressTimerTask extends java.util.TimerTask {
    final NormalTask normalTask;

    ProgressTimerTask(NormalTask task) {
        normalTask = task;
    }

    public void run() {
        if (normalTask.videoView.getCurrentPosition() > normalTask.videoEndTime) {
            normalTask.runOnUiThread(new UpdateRunnable(this));
        }
    }
}
