/*
 * Timer check that runs on the timer's thread: when the player's position exceeds segmentEndTime,
 * it posts message 0 to the fragment's handler, which pauses and reports.
 */
package com.fenvolio.im.v3.fragment;

import java.util.TimerTask;

class VideoProgressTimerTask extends TimerTask {
    final NormalTaskVideoPlayerFragment fragment;

    VideoProgressTimerTask(NormalTaskVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.videoView.getCurrentPosition() > fragment.segmentEndTime) {
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
