/*
 * Forwards every MediaPlayer error to all AudioPlayListeners as audioPlayError, ignoring the what
 * and extra codes.
 */
package com.ixnevel.h5.service;

import android.media.MediaPlayer;

import com.ixnevel.h5.callback.AudioPlayListener;

final class ErrorListener implements MediaPlayer.OnErrorListener {

    private final AudioPlayer player;

    private ErrorListener(AudioPlayer player) {
        this.player = player;
    }

    public static MediaPlayer.OnErrorListener create(AudioPlayer audioPlayer) {
        return new ErrorListener(audioPlayer);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        for (AudioPlayListener listener : this.player.listeners) {
            listener.audioPlayError();
        }

        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener for this failure.
        return true;
    }
}
