/*
 * Asks the input method manager to show the soft keyboard for the given input;
 * FaceHelper.showKeyboard posts it 50 ms after requesting focus for that input.
 */
package com.fenvolio.im.frame.face;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowKeyboardRunnable implements Runnable {

    final EditText input;

    ShowKeyboardRunnable(EditText input) {
        this.input = input;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard with neither the implicit nor the forced mode.
        imm.showSoftInput(input, 0);
    }
}
