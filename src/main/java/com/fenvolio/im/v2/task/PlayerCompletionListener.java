/*
 * Completion listener that gives the SuperVideoPlayer controls their stopped look, then tells the
 * player that playback stopped and where it stands.
 */
package com.fenvolio.im.v2.task;

import android.media.MediaPlayer;
import android.view.View;

import com.fenvolio.im.R;

/**
 * At the end of the video the player returns to its paused state, remembers that the end was
 * reached (so the next start plays from 0) and reports the played time.
 */
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final SuperVideoPlayer player;

    PlayerCompletionListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.isPaused = true;
        player.playPosition = player.videoView.getDuration();
        player.pauseButton.setImageResource(android.R.drawable.ic_media_play);
        player.startView.setVisibility(View.VISIBLE);
        player.videoControlView.setVisibility(View.VISIBLE);
        // The thumb switches to its paused drawable, to match the play icon on the button.
        player.progressBar2.setThumb(player.getResources().getDrawable(R.drawable.vp_seek_thumb2_pause));
        player.onPlayStopped();
        // The time is reported after onPlayStopped and uses the full duration, so the time display
        // ends at the total length.
        player.onTimeChanged(player.videoView.getDuration());
    }
}
