/*
 * Hides delForgetPwdView when the watched view loses focus. On gaining focus it shows the view
 * only if forgetPwdEdit already holds text; otherwise the visibility is left as it is.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class LoginFocusListener implements View.OnFocusChangeListener {
    final LoginActivityNew loginActivity;

    LoginFocusListener(LoginActivityNew loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.loginActivity.delForgetPwdView.setVisibility(View.GONE);
        } else if (this.loginActivity.forgetPwdEdit.getText().length() != 0) {
            this.loginActivity.delForgetPwdView.setVisibility(View.VISIBLE);
        }
    }
}
