package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.AudioStateCallback;
import com.galnerex.interactive.ui.adapter.roleplay.RolePlayItem;

/**
 * Playback listener for one role-play item; decides whether finishing that clip advances to the
 * next item.
 */
class AudioPlayCallback implements AudioStateCallback {

    final RolePlayPresenter presenter;
    final RolePlayItem item;

    AudioPlayCallback(RolePlayPresenter presenter, RolePlayItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void audioPlayComplete() {
        // A paused session must not advance, so completion is ignored entirely while paused.
        if (presenter.isPaused()) {
            return;
        }
        boolean attached = presenter.isAttached();
        if (attached) {
            // Clears the item's playing flag before any advance so the old row stops showing as
            // active.
            RolePlayPresenter.markItemStoppedFor(presenter, item);
            // auto-advance only when in auto mode AND ready to record
            if (presenter.isAutoMode() && presenter.isReadyToRecord()) {
                presenter.moveToNextItem();
            }
            // manual mode advances via nextRole; no auto-advance
            else if (presenter.isManualMode()) {
                presenter.nextRole();
            }
        }
    }

    @Override
    public void audioPlayError() {
        // A playback error is handled like completion rather than replaying the current item, so a
        // failing clip does not repeat.
        audioPlayComplete();
    }

    @Override
    public void audioUrlDuration(long millis) {

    }
}
