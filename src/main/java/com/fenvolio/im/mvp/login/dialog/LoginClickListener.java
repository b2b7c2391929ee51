/*
 * Click handler that reads the ForgetPwdDialog's password and verify fields and passes both
 * strings to its callback's onCodeRequested, password first.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final ForgetPwdDialog holder;

    LoginClickListener(ForgetPwdDialog forgetPwdDialog) {
        this.holder = forgetPwdDialog;
    }

    @Override
    public void onClick(View v) {
        String pwd = holder.passwordField.getText().toString();
        String verifyCode = holder.verifyField.getText().toString();
        holder.callback.onCodeRequested(pwd, verifyCode);
    }
}
