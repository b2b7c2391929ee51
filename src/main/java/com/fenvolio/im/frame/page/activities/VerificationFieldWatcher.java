/*
 * Text watcher for one code row. Each edit reruns updateSubmitState over all rows and shows this
 * row's clear button only while the row has text.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

class VerificationFieldWatcher implements TextWatcher {
    final SuperPhoneVerification verification;
    final SuperPhoneVerification.InputItem[] rows;
    final Button button;
    final SuperPhoneVerification.InputItem row;
    VerificationFieldWatcher(SuperPhoneVerification verification1, SuperPhoneVerification.InputItem[] list, Button btn, SuperPhoneVerification.InputItem item) {
        verification = verification1;
        rows = list;
        button = btn;
        row = item;
    }
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int end, int count) {}
    @Override
    public void onTextChanged(CharSequence sequence, int start, int end, int count) {
        verification.updateSubmitState(rows, button);
        // Unlike ClearIconFocusListener, this sets visibility from the text alone, whatever the
        // focus.
        if (sequence.length() == 0) {
            row.clearButton.setVisibility(View.GONE);
        } else {
            row.clearButton.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void afterTextChanged(Editable editable) {}
}
