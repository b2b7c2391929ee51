/*
 * When the dialog is confirmed, retries credential login through the LoginActivity held by the
 * LoginCallback. It reads the username and password text at confirm time, not when the dialog was
 * built, and passes null as the last argument, as ClickHandler does.
 */
package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.ui.dialog.ConfirmDialog;

class LoginConfirmListener implements ConfirmDialog.OnPositiveListener {

    /**
     * Outer callback reference
     */
    final LoginCallback loginCallback;

    LoginConfirmListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onPositive() {
        loginCallback.loginActivity.loginWithCredentials(loginCallback.loginActivity, loginCallback.loginActivity.usernameEdit.getText()
                .toString(), loginCallback.loginActivity.passwordEdit.getText().toString(), null);
    }
}
