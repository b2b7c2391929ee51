/*
 * Closes the activity's errPwdDialog on click, if it exists and is showing, and clears the field
 * so later checks find no dialog.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class LoginPopupCloseListener implements View.OnClickListener {
    final LoginActivityNew activity;

    LoginPopupCloseListener(LoginActivityNew lan) {
        this.activity = lan;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.errPwdDialog != null && this.activity.errPwdDialog.isShowing()) {
            this.activity.errPwdDialog.dismiss();
            this.activity.errPwdDialog = null;
        }
    }
}
