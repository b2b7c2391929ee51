/*
 * Surface callback of the video view; only the destruction of the surface is handled.
 */
package com.fenvolio.im.v2.task;

import android.view.SurfaceHolder;

/**
 * When the video surface goes away (the screen is left or turned off) playback pauses and keeps
 * its position.
 */
class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final SuperVideoPlayer player;

    VideoSurfaceCallback(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The isPaused check keeps a player that is already paused, for example after the video
        // has ended, from being paused again.
        if (!player.isPaused) {
            player.pausePlayback();
        }
    }
}
