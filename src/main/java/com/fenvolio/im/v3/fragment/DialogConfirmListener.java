/*
 * Receives an integer result from a dialog on behalf of EditAnswerFragment.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class DialogConfirmListener implements ResultCallback<Integer> {
    final EditAnswerFragment fragment;

    DialogConfirmListener(EditAnswerFragment answerFragment) {
        this.fragment = answerFragment;
    }

    @Override
    public void onResult(Integer action) {
        // Only -1 discards the recorded voice: voiceData is nulled before clearVoiceAnswer runs,
        // and any other value leaves the answer unchanged.
        if (action == -1) {
            fragment.voiceData = null;
            fragment.clearVoiceAnswer();
        }
    }
}
