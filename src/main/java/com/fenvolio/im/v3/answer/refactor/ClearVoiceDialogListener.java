/*
 * Clears the fragment's voice answer when the confirmation dialog returns -1; any other result
 * keeps the recording.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class ClearVoiceDialogListener implements ResultCallback<Integer> {
    final AudioDeleteClickListener listener;

    ClearVoiceDialogListener(AudioDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Integer which) {
        if (which.intValue() == -1)
            listener.fragment.clearVoiceAnswer();
    }
}
