/*
 * Clears fragment.voiceData before calling clearVoiceAnswer, so that method already sees no
 * recording. Any other code, such as 0 or 1, leaves both untouched.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

/**
 * A result of -1 means the user confirmed deleting the recorded voice.
 */
class DeleteVoiceConfirmListener implements ResultCallback<Integer> {
    private final EditAnswerFragment fragment;

    DeleteVoiceConfirmListener(EditAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer resultCode) {
        if (resultCode.intValue() == -1) {
            fragment.voiceData = null;
            fragment.clearVoiceAnswer();
        }
    }
}
