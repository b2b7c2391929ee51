/*
 * Posted to the UI thread by ProgressTimerTask, it toggles NormalTask's playback through
 * togglePlayPause.
 */
package com.fenvolio.im.v2.task;

class UpdateRunnable implements Runnable {
    final ProgressTimerTask timerTask;

    UpdateRunnable(ProgressTimerTask task) {
        timerTask = task;
    }

    public void run() {
        timerTask.normalTask.togglePlayPause();
    }
}
