/*
 * Toggles whether the new-password field in the check-password dialog shows its text, and switches
 * the eye icon to match.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.InputType;
import android.view.View;

import com.fenvolio.im.R;

/**
 * New password visibility toggle listener
 */
class ShowNewPwdListener implements View.OnClickListener {

    /**
     * Outer activity reference
     */
    final LoginActivity loginActivity;

    ShowNewPwdListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // When the input type equals 144, the field is masked as TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD and the closed-eye icon is shown. Any other type, including
        // that masked one, changes to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD with the open-eye icon.
        if (loginActivity.checkPwdNewEdit.getInputType() == 144) {
            loginActivity.checkPwdNewShowIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            loginActivity.checkPwdNewEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                    .TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            loginActivity.checkPwdNewShowIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            loginActivity.checkPwdNewEdit.setInputType(InputType
                    .TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
}
