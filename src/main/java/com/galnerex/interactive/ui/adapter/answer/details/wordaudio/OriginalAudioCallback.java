/*
 * Handles remote-audio events the same way as MinePlayCallback, but reads the handler, progress
 * view and item through the OriginalClickListener that created it; completion and error both end
 * in onPlayFinished, so the button is enabled again whichever way playback ends.
 */
package com.galnerex.interactive.ui.adapter.answer.details.wordaudio;

import com.ixnevel.corelib.core.AudioStateCallback;

class OriginalAudioCallback implements AudioStateCallback {

    final OriginalClickListener owner;

    OriginalAudioCallback(OriginalClickListener a) {
        owner = a;
    }

    @Override
    public void audioPlayComplete() {
        owner.adapter.onPlayFinished(owner.progressView, owner.item);
    }

    @Override
    public void audioPlayError() {
        owner.adapter.onPlayFinished(owner.progressView, owner.item);
    }

    @Override
    public void audioUrlDuration(long duration) {
        owner.progressView.setProgressTime(duration);
        owner.progressView.startCircle();

    }
}
