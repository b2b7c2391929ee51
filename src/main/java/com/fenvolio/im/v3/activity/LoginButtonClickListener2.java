/*
 * Login button handler built on ThrottledClickListener: for each click passed through, it reads
 * the current username and password text and calls loginWithCredentials with them and a null final
 * argument.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.v3.utils.ThrottledClickListener;

class LoginButtonClickListener2 extends ThrottledClickListener {

    private final LoginActivityNew loginActivity;

    LoginButtonClickListener2(LoginActivityNew lan) {
        this.loginActivity = lan;
    }

    @Override
    protected void onThrottledClick(View view) {
        String username = loginActivity.usernameEdit.getText().toString();
        String password = loginActivity.passwordEdit.getText().toString();
        loginActivity.loginWithCredentials(loginActivity, username, password, null);
    }

}
