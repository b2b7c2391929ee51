/*
 * Focus listener for the username field. Gaining focus shows the clear icon only when the field
 * has text, and losing focus always hides it. On losing focus, the typed name is compared with the
 * stored "user_name" and "login_user_name" values, and loadUserPhoto runs if it matches either
 * one.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;

class UsernameFocusListener implements View.OnFocusChangeListener {

    private final LoginActivityNew loginActivity;

    UsernameFocusListener(LoginActivityNew lan) {
        loginActivity = lan;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (loginActivity.usernameEdit.getText().length() != 0) {
                loginActivity.usernameDelIcon.setVisibility(View.VISIBLE);
            }
        } else {
            loginActivity.usernameDelIcon.setVisibility(View.GONE);
            String usename = loginActivity.usernameEdit.getText().toString();
            String savedUsername = PreferenceUtils.getString2(loginActivity.getApplicationContext(), "user_name", null);
            String loggedUsername = PreferenceUtils.getString2(loginActivity.getApplicationContext(), "login_user_name", null);
            // Calling equals on the typed text is null-tolerant: a missing stored value just gives
            // false.
            if (usename.equals(savedUsername) || usename.equals(loggedUsername)) {
                loginActivity.loadUserPhoto();
            }
        }
    }

}
