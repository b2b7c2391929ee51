/*
 * Receives playback events for one LocalClickListener and drives that listener's progress view.
 * Completion and error are handled the same way: the view becomes clickable again and the
 * presenter's playing state is reset. When the duration is reported, the view is given it as its
 * progress time and its circle is started.
 */
package com.galnerex.interactive.ui.adapter.answer.details.roleplay;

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
