/*
 * Prepared listener that passes the media duration to SuperVideoPlayer's initial progress display.
 */
package com.fenvolio.im.v2.task;

import android.media.MediaPlayer;

/**
 * Once the video is prepared, the player is ready and the progress bar and duration are shown.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final SuperVideoPlayer player;

    VideoPreparedListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.onPlayReady();
        // Runs after onPlayReady through a static accessor, using the duration that is known only
        // once preparation ends.
        SuperVideoPlayer.accessShowInitialProgress(player, player.videoView.getDuration());
    }
}
