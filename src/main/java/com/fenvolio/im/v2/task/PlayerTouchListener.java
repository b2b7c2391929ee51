/*
 * Touch listener on the video surface that shares timerThread and timerCount with SuperVideoPlayer
 * to keep the controls shown.
 */
package com.fenvolio.im.v2.task;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the video shows the controls; the countdown thread hides them again after five
 * seconds without touches.
 */
class PlayerTouchListener implements View.OnTouchListener {
    final SuperVideoPlayer player;

    PlayerTouchListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            player.videoControlView.setVisibility(View.VISIBLE);
            // One countdown thread serves all touches. The first down creates it, and later downs
            // only reset timerCount so the wait starts again.
            if (player.timerThread == null) {
                player.timerThread = player.new CountdownThread();
                player.timerThread.start();
            } else {
                player.timerCount = 0;
            }
        }
        // Returning true consumes every touch event on the video view.
        return true;
    }
}
