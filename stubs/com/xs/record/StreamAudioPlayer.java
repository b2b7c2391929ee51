/*
 * Stands in for the speech-evaluation SDK's com.xs.record.StreamAudioPlayer (served by no registry):
 * plays a recording with the platform's MediaPlayer, one at a time.
 */
package com.xs.record;

import android.media.MediaPlayer;

import java.io.IOException;

public class StreamAudioPlayer {

    private static final StreamAudioPlayer INSTANCE = new StreamAudioPlayer();

    private MediaPlayer player;

    public static StreamAudioPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(String path, AudioPlayCompeletedCallback callback) throws IOException {
        stopPlay();
        player = new MediaPlayer();
        player.setDataSource(path);
        player.setOnCompletionListener(mp -> {
            stopPlay();
            callback.onAudioPlayCompeleted();
        });
        player.prepare();
        player.start();
    }

    public void playWithInterrupt(String path, AudioPlayCompeletedCallback callback) throws IOException {
        play(path, callback);
    }

    public synchronized void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public interface AudioPlayCompeletedCallback {
        void onAudioPlayCompeleted();
    }
}
