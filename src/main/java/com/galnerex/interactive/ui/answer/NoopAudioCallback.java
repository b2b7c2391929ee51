/*
 * Audio state callback tied to an InteractivePresenter whose completion, error and duration
 * methods all have empty bodies, so those events cause no action.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.AudioStateCallback;

class NoopAudioCallback implements AudioStateCallback {
    final InteractivePresenter holder;

    NoopAudioCallback(InteractivePresenter interactivePresenter) {
        holder = interactivePresenter;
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
