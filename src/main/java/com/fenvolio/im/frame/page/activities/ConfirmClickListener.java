package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.ui.dialog.ConfirmDialog;

/**
 * Logs in again with what is in the fields once the user confirmed the server's notice.
 */
class ConfirmClickListener implements ConfirmDialog.OnPositiveListener {
    final LoginCallback callback;

    ConfirmClickListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPositive() {
        LoginActivity activity = callback.loginActivity;
        activity.loginWithCredentials(activity, activity.usernameEdit.getText().toString(),
                activity.passwordEdit.getText().toString(), null);
    }
}
