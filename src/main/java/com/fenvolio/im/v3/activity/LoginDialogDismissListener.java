/*
 * Closes LoginActivityNew's forgot-password dialog on click and then clears the activity's
 * reference to the dismissed dialog.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class LoginDialogDismissListener implements View.OnClickListener {

    final LoginActivityNew loginActivity;

    LoginDialogDismissListener(LoginActivityNew loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override

    public void onClick(View v) {
        loginActivity.forgetPwdDialog.dismiss();
        loginActivity.forgetPwdDialog = null;
    }

}
