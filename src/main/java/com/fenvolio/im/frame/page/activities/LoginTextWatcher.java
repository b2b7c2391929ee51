/*
 * Watches the username field. On each change it resets the avatar to the default image, then
 * reloads the saved photo only when the typed text equals one of two stored user names. After each
 * edit it updates the clear icon and asks the activity to recheck the login button's state.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;

class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity outer) {
        this.activity = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // 还原默认头像
        activity.userIcon.setImageResource(R.drawable.v2_img_user_default);
        // The stored names default to null when absent, and equals on null returns false, so no
        // photo is loaded until a name has been saved.
        String username = activity.usernameEdit.getText().toString();
        String UserName = PreferenceUtils.getString2(activity.getApplicationContext(),
                "user_name", null);
        String loginUserName = PreferenceUtils.getString2(
                activity.getApplicationContext(),
                "login_user_name", null);
        if (username.equals(UserName) || username.equals(loginUserName)) {
            activity.loadUserPhoto();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text always hides the clear icon; non-empty text shows it only while the field has
        // focus, so editing the field without focus does not reveal it.
        if (editable.length() == 0) {
            activity.usernameClearIcon.setVisibility(View.GONE);
        } else {
            if (activity.usernameEdit.hasFocus()) {
                activity.usernameClearIcon.setVisibility(View.VISIBLE);
            }
        }
        // Runs after every edit, empty or not, so the login button always tracks the current text.
        activity.updateLoginButtonState();
    }
}
