/*
 * Implements the audio state callback for a RecordPresenter with each of its three callbacks left
 * empty, so playback completion, errors and duration reports are ignored.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.AudioStateCallback;

class AudioCallbackAdapter implements AudioStateCallback {
    final RecordPresenter owner;

    AudioCallbackAdapter(RecordPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void audioPlayComplete() {

    }

    @Override
    public void audioPlayError() {

    }

    @Override
    public void audioUrlDuration(long duration) {

    }
}
