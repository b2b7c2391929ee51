/*
 * Leaves the check-password dialog by storing is_login as false, dismissing checkPwdDialog and
 * finishing LoginActivity, in that order.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;

class DialogExitListener implements View.OnClickListener {

    /**
     * Outer activity reference
     */
    final LoginActivity loginActivity;

    DialogExitListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils.putBoolean(loginActivity.getApplicationContext(), "is_login", false);
        loginActivity.checkPwdDialog.dismiss();
        loginActivity.finish();
    }
}
