/*
 * Adapts ForgetPwdDialog's VerifyCallback to LoginPresenter. Each of the three callbacks is
 * forwarded, with its arguments unchanged and in the same order, to one presenter method. The
 * class keeps no state beyond the presenter given at construction.
 */
package com.fenvolio.im.mvp.login.presenter;

import android.widget.Button;

import com.fenvolio.im.mvp.login.dialog.ForgetPwdDialog;

/**
 * The steps of the forgotten-password dialog: asking for the SMS code, checking the phone with the
 * code, and setting the new password.
 */
class ForgetPwdCallback implements ForgetPwdDialog.VerifyCallback {
    /**
     * Every callback calls into this presenter, so it must be non-null for as long as the dialog
     * can call back.
     */
    final LoginPresenter presenter;

    ForgetPwdCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onValidatedWithButton(String phone, String type, Button next) {
        presenter.bindLoginButton(phone, type, next);
    }

    @Override
    public void onCodeRequested(String newPwd, String surePwd) {
        presenter.sendVerifyCode(newPwd, surePwd);
    }

    @Override
    public void onValidated(String phone, String code) {
        presenter.rememberAccount(phone, code);
    }
}
