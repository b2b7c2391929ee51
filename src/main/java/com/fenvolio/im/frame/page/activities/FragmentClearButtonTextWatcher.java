/*
 * Watches the text of one input row on the fragment screen. Each change first asks the fragment to
 * recompute whether the submit button is enabled, using all rows, and then ties this row's clear
 * button to whether its text is empty.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

class FragmentClearButtonTextWatcher implements TextWatcher {

    final SuperPhoneVerificationF fragment;

    final SuperPhoneVerificationF.FragmentInputItem[] rows;

    final Button button;

    final SuperPhoneVerificationF.FragmentInputItem row;

    FragmentClearButtonTextWatcher(SuperPhoneVerificationF fragment, SuperPhoneVerificationF.FragmentInputItem[] rows, Button button, SuperPhoneVerificationF.FragmentInputItem row) {
        this.fragment = fragment;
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
        fragment.updateSubmitState(rows, button);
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
