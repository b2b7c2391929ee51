/*
 * Dismiss handler for the password-check dialog: it stores "is_login" as false, closes
 * checkPwdDialog, then finishes LoginActivityNew, in that order.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;

class LoginDismissClickListener implements View.OnClickListener {

    private final LoginActivityNew activity;

    LoginDismissClickListener(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreferenceUtils.putBoolean(activity.getApplicationContext(), "is_login", false);

        activity.checkPwdDialog.dismiss();
        activity.finish();
    }

}
