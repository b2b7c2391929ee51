/*
 * Handles remote playback events for one sentence-answer RemoteClickListener. Completion and error
 * both enable its progress view and reset the presenter's playing state, reopening the isPlaying
 * check. A reported duration is set as the view's progress time, and then its circle starts.
 */
package com.galnerex.interactive.ui.adapter.answer.details.senanswer;

import com.ixnevel.corelib.core.AudioStateCallback;

class RemotePlayCallback implements AudioStateCallback {
    final RemoteClickListener clickListener;

    RemotePlayCallback(RemoteClickListener clickListener) {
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
