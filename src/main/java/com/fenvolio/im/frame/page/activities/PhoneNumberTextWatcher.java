/*
 * Watches the phone number field on the activity screen. It refreshes the submit state from all
 * rows, then switches the send code button between its enabled and disabled looks.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.fenvolio.im.R;

class PhoneNumberTextWatcher implements TextWatcher {

    final SuperPhoneVerification verification;

    final SuperPhoneVerification.InputItem[] rows;

    final Button button;

    final Button sendButton;

    PhoneNumberTextWatcher(SuperPhoneVerification verification, SuperPhoneVerification.InputItem[] rows, Button button, Button sendButton) {
        this.verification = verification;
        this.rows = rows;
        this.button = button;
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        verification.refreshSubmitEnabled(rows, button);

        // Both conditions must hold: 11 characters with a label free of the letter "s" gives the
        // selectable background, the v3_c1 text color and enabled.
        if (s.length() == 11 && !sendButton.getText().toString().contains("s")) {
            sendButton.setBackground(verification.getResources().getDrawable(R.drawable.selector_frame_btn));
            sendButton.setTextColor(verification.getResources().getColor(R.color.v3_c1));
            sendButton.setEnabled(true);
        } else {
            // Anything else gets the unselected background, the v3_g5 color and disabled. For
            // example, 10 characters, or 11 characters with a label containing "s".
            sendButton.setBackground(verification.getResources().getDrawable(R.drawable.unselect_frame_btn));
            sendButton.setTextColor(verification.getResources().getColor(R.color.v3_g5));
            sendButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
