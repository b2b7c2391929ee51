/*
 * Shows or hides one fragment input row's clear button as focus changes, so the button can appear
 * only on a focused row that has text.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

class FragmentClearButtonFocusListener implements View.OnFocusChangeListener {

    final SuperPhoneVerificationF fragment;

    final SuperPhoneVerificationF.FragmentInputItem row;

    FragmentClearButtonFocusListener(SuperPhoneVerificationF fragment, SuperPhoneVerificationF.FragmentInputItem row) {
        this.fragment = fragment;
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
