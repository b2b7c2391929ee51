/*
 * Shows the verify clear view only while the verify field has focus and text. Losing focus removes
 * it with GONE; focusing an empty field leaves it as it was.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class VerifyFocusListener implements android.view.View.OnFocusChangeListener {

    private final ForgetPwdDialog target;

    VerifyFocusListener(ForgetPwdDialog target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (this.target.verifyField.getText().length() != 0) {
                this.target.clearVerify.setVisibility(View.VISIBLE);
            }
        } else {
            this.target.clearVerify.setVisibility(View.GONE);
        }
    }
}
