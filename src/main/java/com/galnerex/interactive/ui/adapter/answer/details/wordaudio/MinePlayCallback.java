/*
 * Forwards playback events from playWordDetailAudio to its progress view. A reported duration sets
 * the view's time and starts its circle. Completion and error both go to
 * WordDetailHandler.onPlayFinished, which makes the view clickable again and resets the
 * presenter's playing state.
 */
package com.galnerex.interactive.ui.adapter.answer.details.wordaudio;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.AudioStateCallback;

class MinePlayCallback implements AudioStateCallback {

    final RecordProgress2 progressView;
    final WordDetailItem item;
    final WordDetailHandler handler;

    MinePlayCallback(WordDetailHandler a, RecordProgress2 b, WordDetailItem c) {
        handler = a;
        progressView = b;
        item = c;
    }

    @Override
    public void audioPlayComplete() {
        handler.onPlayFinished(progressView, item);
    }

    @Override
    public void audioPlayError() {
        handler.onPlayFinished(progressView, item);
    }

    @Override
    public void audioUrlDuration(long duration) {
        progressView.setProgressTime(duration);
        progressView.startCircle();
    }
}
