/*
 * Recorder callback that WordDictationPresenter registers in attach. Of its notifications only the
 * audio duration is used, passed to the preview view as the preview duration.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.AudioStateCallback;
import com.galnerex.interactive.ui.view.PreviewView;

class RecorderStateCallback implements AudioStateCallback {
    final WordDictationPresenter presenter;

    RecorderStateCallback(WordDictationPresenter wordDictationPresenter) {
        presenter = wordDictationPresenter;
    }

    @Override
    public void audioPlayComplete() {

    }

    @Override
    public void audioUrlDuration(long duration) {
        PreviewView view = presenter.mUIOption;
        view.setPreviewDuration(duration);
    }

    @Override
    public void audioPlayError() {

    }
}
