package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.app.dialog.ConfirmDialog;

class LoginConfirmListener implements ConfirmDialog.ConfirmListener {

    /**
     * Outer callback reference
     */
    final LoginCallback loginCallback;

    LoginConfirmListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onConfirm() {
        loginCallback.loginActivity.loginWithCredentials(loginCallback.loginActivity, loginCallback.loginActivity.usernameEdit.getText()
                .toString(), loginCallback.loginActivity.passwordEdit.getText().toString(), null);
    }
}
