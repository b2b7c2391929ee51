/*
 * Watches the text of one input row. Each change first asks the verification screen to recompute
 * whether the submit button is enabled, using all rows, and then ties this row's clear button to
 * whether its text is empty.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

class ClearButtonTextWatcher implements TextWatcher {

    final SuperPhoneVerification verification;

    final SuperPhoneVerification.InputItem[] rows;

    final Button button;

    final SuperPhoneVerification.InputItem row;

    ClearButtonTextWatcher(SuperPhoneVerification verification, SuperPhoneVerification.InputItem[] rows, Button button, SuperPhoneVerification.InputItem row) {
        this.verification = verification;
        this.rows = rows;
        this.button = button;
        this.row = row;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every change, including clearing, so the submit state tracks the new text
        // before the clear button is updated.
        verification.refreshSubmitEnabled(rows, button);
        if (s.length() == 0) {
            row.clearButton.setVisibility(View.GONE);
        } else {
            row.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
