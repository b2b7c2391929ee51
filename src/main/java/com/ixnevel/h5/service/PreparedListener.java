/*
 * Runs when AudioPlayer's asynchronous prepare finishes. For single-file playback, or a queue of
 * at most one item, it first reports the track length to every listener. Longer queues skip this,
 * so no per-item duration is sent. It then either stops the player, when a stop was requested
 * while preparing, or starts playback. An IllegalStateException from these player calls is printed
 * and dropped.
 */
package com.ixnevel.h5.service;

import android.media.MediaPlayer;

import com.ixnevel.h5.callback.AudioPlayListener;

final class PreparedListener implements MediaPlayer.OnPreparedListener {

    private final AudioPlayer audioPlayer;

    private PreparedListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public static MediaPlayer.OnPreparedListener create(AudioPlayer audioPlayer) {
        return new PreparedListener(audioPlayer);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            // For example, playFile leaves playList null and a duration is sent; a three-item
            // queue sends none.
            if (audioPlayer.playList == null || audioPlayer.playList.size() <= 1) {
                // MediaPlayer.getDuration is in milliseconds and returns -1 when the length is not
                // available, as with some live streams.
                long duration = mediaPlayer.getDuration();
                for (AudioPlayListener listener : audioPlayer.listeners) {
                    listener.audioUrlDuration(duration);
                }
            }

            if (audioPlayer.paused) {
                // paused is set by playFile or playList with start=false. Stopping here keeps a
                // prepare that began earlier from starting on its own.
                audioPlayer.player.stop();
                // Reset so the next prepared source starts normally.
                audioPlayer.paused = false;
            } else {
                audioPlayer.player.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
