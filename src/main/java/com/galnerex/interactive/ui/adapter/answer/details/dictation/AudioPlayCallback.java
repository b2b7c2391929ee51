/*
 * Relays playback events for one dictation row to its progress view and to the presenter that
 * plays the audio.
 */
package com.galnerex.interactive.ui.adapter.answer.details.dictation;

import com.ixnevel.corelib.core.AudioStateCallback;

class AudioPlayCallback implements AudioStateCallback {

    final RecordPlayClickListener parent;

    AudioPlayCallback(RecordPlayClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void audioPlayComplete() {
        // Undoes the setClickable(false) from RecordPlayClickListener.onClick, then calls
        // resetPlaying on the presenter so a later click can start playback again.
        parent.progressView.setClickable(true);
        parent.item.player.resetPlaying();
    }

    @Override
    public void audioPlayError() {
        parent.progressView.setClickable(true);
        parent.item.player.resetPlaying();
    }

    @Override
    public void audioUrlDuration(long duration) {
        // The circle only starts once the length is known.
        parent.progressView.setProgressTime(duration);
        parent.progressView.startCircle();
    }
}
