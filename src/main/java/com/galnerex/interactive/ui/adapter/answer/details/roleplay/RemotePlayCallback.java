/*
 * Handles remote role-play playback events for the RemoteClickListener it holds. Completion and
 * error both make the progress view clickable and reset the presenter's playing state, which lets
 * the next click pass the isPlaying check. A reported duration is passed to the view before its
 * circle starts.
 */
package com.galnerex.interactive.ui.adapter.answer.details.roleplay;

import com.ixnevel.corelib.core.AudioStateCallback;

class RemotePlayCallback implements AudioStateCallback {
    final RemoteClickListener clickListener;

    RemotePlayCallback(final RemoteClickListener clickListener) {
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
    public void audioUrlDuration(final long duration) {
        this.clickListener.progress.setProgressTime(duration);
        this.clickListener.progress.startCircle();
    }
}
