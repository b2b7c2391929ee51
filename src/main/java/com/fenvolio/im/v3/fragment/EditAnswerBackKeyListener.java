/*
 * Watches keys sent to a dialog of the answer editor and reacts only to the first down event of
 * Back, calling confirmCancelUpload with false. Every other key, and the up event, passes through
 * untouched.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the dialog leaves the editor without saving; false still lets the dialog handle the key.
 */
class EditAnswerBackKeyListener implements DialogInterface.OnKeyListener {
    final EditAnswerFragment fragment;

    EditAnswerBackKeyListener(EditAnswerFragment answerFragment) {
        this.fragment = answerFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of 0 means the exit runs once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            fragment.confirmCancelUpload(false);
        }
        return false;
    }
}
