/*
 * Closes the login-identity screen when its close control is clicked.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class LoginIdentityCloseListener implements View.OnClickListener {
    final LoginIdentityActivity activity;

    LoginIdentityCloseListener(LoginIdentityActivity loginIdentityActivity) {
        this.activity = loginIdentityActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
