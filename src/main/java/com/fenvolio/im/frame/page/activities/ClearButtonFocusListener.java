/*
 * Shows or hides one input row's clear button as focus changes, so the button can appear only on a
 * focused row that has text.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

class ClearButtonFocusListener implements View.OnFocusChangeListener {

    final SuperPhoneVerification verification;

    final SuperPhoneVerification.InputItem row;

    ClearButtonFocusListener(SuperPhoneVerification verification, SuperPhoneVerification.InputItem row) {
        this.verification = verification;
        this.row = row;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus on an empty row leaves the button as it was, while losing focus hides it
        // whatever the text.
        if (hasFocus) {
            if (row.input.getText().length() != 0) {
                row.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            row.clearButton.setVisibility(View.GONE);
        }
    }

}
