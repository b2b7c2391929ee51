/*
 * Audio state callback tied to a PracticePresenter whose completion, error and duration methods
 * all have empty bodies, so those events cause no action.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.AudioStateCallback;

class IdleAudioCallback implements AudioStateCallback {
    final PracticePresenter presenter;

    IdleAudioCallback(PracticePresenter practicePresenter) {
        presenter = practicePresenter;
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
