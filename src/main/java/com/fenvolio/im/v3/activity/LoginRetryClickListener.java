/*
 * Retry button of the password-error dialog. It closes and clears the dialog, then reuses server
 * URL data that was already loaded or otherwise fetches the login config again.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class LoginRetryClickListener implements View.OnClickListener {
    final LoginActivityNew activity;

    LoginRetryClickListener(LoginActivityNew lan) {
        this.activity = lan;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.errPwdDialog != null && this.activity.errPwdDialog.isShowing()) {
            this.activity.errPwdDialog.dismiss();
            this.activity.errPwdDialog = null;
        }
        // urlResultData is filled by ServerUrlCallback. Once it is set, retries go straight to the
        // change-network dialog.
        if (this.activity.urlResultData != null) {
            this.activity.showChangeNetDialog();
        } else {
            this.activity.loadLoginConfig();
        }
    }
}
