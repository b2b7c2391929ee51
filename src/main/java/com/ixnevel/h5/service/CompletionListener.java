/*
 * Handles the end of each track for AudioPlayer. If a queue is active and the current item is not
 * the last one, it advances playIndex and prepares the next item. Otherwise it tells every
 * listener that playback is complete. For example, with three queued URLs, the completions at
 * index 0 and 1 move to 1 and 2, and only the completion at index 2 fires audioPlayComplete.
 */
package com.ixnevel.h5.service;

import android.media.MediaPlayer;

import com.ixnevel.h5.callback.AudioPlayListener;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

    private final AudioPlayer audioPlayer;

    private CompletionListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public static MediaPlayer.OnCompletionListener create(AudioPlayer audioPlayer) {
        return new CompletionListener(audioPlayer);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.audioPlayer.playList != null
                && this.audioPlayer.playIndex < this.audioPlayer.playList.size() - 1) {
            this.audioPlayer.playIndex++;
            this.audioPlayer.prepareSource(this.audioPlayer.playList.get(this.audioPlayer.playIndex));
        } else {
            // Also reached in single-file and raw-resource playback when playList is null.
            for (AudioPlayListener listener : this.audioPlayer.listeners) {
                listener.audioPlayComplete();
            }
        }
    }
}
