/*
 * Relays the forgotten-password dialog's callbacks to the presenter. These cover binding the login
 * button to a validated phone and code, requesting a verification code, and remembering the
 * account after validation. It keeps no state beyond the presenter.
 */
package com.fenvolio.im.mvp.login.presenter;

import android.widget.Button;

import com.fenvolio.im.mvp.login.dialog.ForgetPwdDialog;

/**
 * 登录页面接口回调
 */
class LoginViewDelegate implements ForgetPwdDialog.VerifyCallback {
    final LoginPresenter presenter;

    LoginViewDelegate(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onValidatedWithButton(String phone, String verifyCode, Button bt) {
        presenter.bindLoginButton(phone, verifyCode, bt);
    }

    @Override
    public void onCodeRequested(String phone, String account) {
        presenter.sendVerifyCode(phone, account);
    }

    @Override
    public void onValidated(String phone, String account) {
        presenter.rememberAccount(phone, account);
    }
}
