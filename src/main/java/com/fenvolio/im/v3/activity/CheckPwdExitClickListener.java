/*
 * Exit button of the weak-password dialog on LoginActivityNew.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;

/**
 * Leaving the weak-password dialog without a new password logs out and closes the login screen.
 */
class CheckPwdExitClickListener implements View.OnClickListener {
    final LoginActivityNew activity;

    CheckPwdExitClickListener(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The is_login preference is cleared before the dialog and the screen close, so the next
        // start treats the user as logged out.
        PreferenceUtils.putBoolean(activity.getApplicationContext(), "is_login", false);
        activity.checkPwdDialog.dismiss();
        activity.finish();
    }
}
