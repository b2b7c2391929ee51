/*
 * Shows the password clear view only while the field is focused and non-empty. Losing focus
 * removes it with GONE; gaining focus on an empty field leaves it unchanged.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class PwdFocusListener implements android.view.View.OnFocusChangeListener {

    private final ForgetPwdDialog target;

    PwdFocusListener(ForgetPwdDialog target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (this.target.passwordField.getText().length() != 0) {
                this.target.clearPassword.setVisibility(View.VISIBLE);
            }
        } else {
            this.target.clearPassword.setVisibility(View.GONE);
        }
    }
}
