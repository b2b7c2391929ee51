/*
 * Drives the recording progress ring for one playback. When the duration arrives, it sets the
 * ring's time and starts the circle. On completion or error it re-enables the ring and clears the
 * presenter's playing state.
 */
package com.galnerex.interactive.ui.adapter.answer.details.sentence;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.AudioStateCallback;

class RecordProgressCallback implements AudioStateCallback {

    final SentenceDetailDelegate outerDelegate;
    final RecordProgress2 progress;
    final SentenceDetailItem item;

    RecordProgressCallback(SentenceDetailDelegate outerDelegate, RecordProgress2 progress, SentenceDetailItem item) {
        this.outerDelegate = outerDelegate;
        this.progress = progress;
        this.item = item;
    }

    @Override
    public void audioUrlDuration(long duration) {
        // The time is set before startCircle, so the circle runs with this clip's duration.
        this.progress.setProgressTime(duration);
        this.progress.startCircle();
    }

    @Override
    public void audioPlayError() {
        this.progress.setClickable(true);
        this.item.context.resetPlaying();
    }

    @Override
    public void audioPlayComplete() {
        this.progress.setClickable(true);
        this.item.context.resetPlaying();
    }
}
