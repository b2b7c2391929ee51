/*
 * Enables confirmButton and shows delForgetPwdView while the watched text is non-empty. When the
 * text is emptied it disables the button and hides the view. Only onTextChanged acts.
 */
package com.fenvolio.im.v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginInputWatcher implements TextWatcher {
    final LoginActivityNew loginActivity;

    LoginInputWatcher(LoginActivityNew loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both controls follow the same length check, so an empty field can never leave the button
        // enabled.
        if (s.length() == 0) {
            this.loginActivity.confirmButton.setEnabled(false);
            this.loginActivity.delForgetPwdView.setVisibility(View.GONE);
        } else {
            this.loginActivity.confirmButton.setEnabled(true);
            this.loginActivity.delForgetPwdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
