/*
 * Shows or hides the username clear icon as the field gains or loses focus, and may reload the
 * user photo on focus loss.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;

class UsernameFocusListener implements View.OnFocusChangeListener {

    /**
     * Outer activity reference
     */
    final LoginActivity loginActivity;

    UsernameFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // An empty field leaves the icon as it was, neither showing nor hiding it.
            if (loginActivity.usernameEdit.getText().length() != 0) {
                loginActivity.usernameClearIcon.setVisibility(View.VISIBLE);
            }
        } else {
            loginActivity.usernameClearIcon.setVisibility(View.GONE);

            String userName = loginActivity.usernameEdit.getText().toString();
            // The typed name is compared with the stored user_name and login_user_name
            // preferences. The photo loads only on an exact, case-sensitive match with either one.
            // A missing preference yields null, which never equals the name, since the name comes
            // from toString.
            if (userName.equals(PreferenceUtils.getString2(loginActivity.getApplicationContext(), "user_name", null)) ||
                    userName.equals(PreferenceUtils.getString2(loginActivity.getApplicationContext(), "login_user_name", null))) {
                loginActivity.loadUserPhoto();
            }
        }
    }
}
