/*
 * Timer task that, on each run, reports the player's current position through the fragment's
 * reportProgress on the timer's thread, not the main thread.
 */
package com.fenvolio.im.v3.fragment;

import java.util.TimerTask;

class VideoSeekTimerTask extends TimerTask {
    final NormalTaskVideoPlayerFragment fragment;

    VideoSeekTimerTask(NormalTaskVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reportProgress(fragment.videoView.getCurrentPosition());
    }
}
