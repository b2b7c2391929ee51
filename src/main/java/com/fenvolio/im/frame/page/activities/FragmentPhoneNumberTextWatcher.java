/*
 * Watches the phone number field on the fragment screen. It refreshes the submit state from all
 * rows, then enables the send code button only when the number has exactly 11 characters.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

class FragmentPhoneNumberTextWatcher implements TextWatcher {

    final SuperPhoneVerificationF fragment;

    final SuperPhoneVerificationF.FragmentInputItem[] rows;

    final Button button;

    final Button sendButton;

    FragmentPhoneNumberTextWatcher(SuperPhoneVerificationF fragment, SuperPhoneVerificationF.FragmentInputItem[] rows, Button button, Button sendButton) {
        this.fragment = fragment;
        this.rows = rows;
        this.button = button;
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.updateSubmitState(rows, button);

        // Both conditions must hold: 11 characters with a label free of the letter "s" enables the
        // button. A label containing "s" disables it, and so do 10 or 12 characters.
        if (s.length() == 11 && !sendButton.getText().toString().contains("s")) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
