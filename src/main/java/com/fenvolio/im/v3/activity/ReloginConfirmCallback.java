/*
 * Positive-button handler for the relogin confirmation. It reads the username and password fields
 * when the button is pressed, not when the dialog opened, and logs in again with a null final
 * argument.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.ui.dialog.ConfirmDialog;

class ReloginConfirmCallback implements ConfirmDialog.OnPositiveListener {

    private final LoginResponseCallback owner;

    ReloginConfirmCallback(LoginResponseCallback z1) {
        owner = z1;
    }

    @Override
    public void onPositive() {
        owner.loginActivity.loginWithCredentials(owner.loginActivity,
                owner.loginActivity.usernameEdit.getText().toString(),
                owner.loginActivity.passwordEdit.getText().toString(), null);
    }

}
