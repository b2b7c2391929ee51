/*
 * Reacts to phone-number edits in a SuperPhoneVerification form. It refreshes the main button from
 * the code rows and restyles the send-code button, enabling it only for exactly 11 characters.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.fenvolio.im.R;

class PhoneNumberWatcher implements TextWatcher {
    final SuperPhoneVerification verification;
    final SuperPhoneVerification.InputItem[] rows;
    final Button button;
    final Button submitButton;
    PhoneNumberWatcher(SuperPhoneVerification v, SuperPhoneVerification.InputItem[] items, Button b, Button b2) {
        verification = v;
        rows = items;
        button = b;
        submitButton = b2;
    }
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int end, int count) {}
    @Override
    public void onTextChanged(CharSequence sequence, int start, int end, int count) {
        verification.updateSubmitState(rows, button);
        // Enabled only when the number is exactly 11 characters and the button's current label has
        // no lowercase "s"; otherwise it gets the unselected drawable and v3_g5 text and is
        // disabled. Example: 10 characters always disable it.
        if (sequence.length() == 11 && !submitButton.getText().toString().contains("s")) {
            submitButton.setBackground(verification.getResources().getDrawable(R.drawable.selector_frame_btn));
            submitButton.setTextColor(verification.getResources().getColor(R.color.v3_c1));
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackground(verification.getResources().getDrawable(R.drawable.unselect_frame_btn));
            submitButton.setTextColor(verification.getResources().getColor(R.color.v3_g5));
            submitButton.setEnabled(false);
        }
    }
    @Override
    public void afterTextChanged(Editable editable) {}
}
