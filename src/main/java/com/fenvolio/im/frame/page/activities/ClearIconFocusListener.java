/*
 * Focus listener for one form row: gaining focus shows the clear button only if the input already
 * holds text, and losing focus always hides it, so an empty field that gains focus keeps whatever
 * visibility it had.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

class ClearIconFocusListener implements View.OnFocusChangeListener {
    final SuperPhoneVerification verification;
    final SuperPhoneVerification.InputItem row;
    ClearIconFocusListener(SuperPhoneVerification superPhoneVerification, SuperPhoneVerification.InputItem item) {
        verification = superPhoneVerification;
        row = item;
    }
    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focused) {
            if (row.input.getText().length() != 0) {
                row.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            row.clearButton.setVisibility(View.GONE);
        }
    }
}
