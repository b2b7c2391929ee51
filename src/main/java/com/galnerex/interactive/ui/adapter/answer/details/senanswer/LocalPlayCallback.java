/*
 * Receives playback events for one sentence-answer LocalClickListener. Completion and error both
 * make its progress view clickable and reset the presenter's playing state, so later clicks can
 * start audio again. A reported duration becomes the view's progress time before its circle is
 * started.
 */
package com.galnerex.interactive.ui.adapter.answer.details.senanswer;

import com.ixnevel.corelib.core.AudioStateCallback;

class LocalPlayCallback implements AudioStateCallback {
    final LocalClickListener clickListener;

    LocalPlayCallback(LocalClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void audioPlayComplete() {
        this.clickListener.progress.setClickable(true);
        this.clickListener.item.presenter.resetPlaying();
    }

    @Override
    public void audioPlayError() {
        this.clickListener.progress.setClickable(true);
        this.clickListener.item.presenter.resetPlaying();
    }

    @Override
    public void audioUrlDuration(long duration) {
        this.clickListener.progress.setProgressTime(duration);
        this.clickListener.progress.startCircle();
    }
}
