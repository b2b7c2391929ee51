/*
 * Toggles whether the original-password field in the check-password dialog shows its text, and
 * switches the eye icon to match.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.InputType;
import android.view.View;

import com.fenvolio.im.R;

/**
 * Original password visibility toggle listener
 */
class ShowPwdListener implements View.OnClickListener {

    /**
     * Outer activity reference
     */
    final LoginActivity loginActivity;

    ShowPwdListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // When the input type equals 144, the field is masked as TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD and the closed-eye icon is shown. Any other type, including
        // that masked one, changes to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD with the open-eye icon.
        if (loginActivity.checkPwdOldEdit.getInputType() == 144) {
            loginActivity.checkPwdShowIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            loginActivity.checkPwdOldEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                    .TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            loginActivity.checkPwdShowIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            loginActivity.checkPwdOldEdit.setInputType(InputType
                    .TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
}
