/*
 * Toggles the verification-code field of LoginActivityNew between shown and hidden text on each
 * click and swaps the eye icon to match. It reads and writes the activity's views directly, so
 * they must exist before any click. Any input type other than 144 counts as hidden, so the first
 * click reveals the text.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.R;

class ConfirmPasswordVisibilityListener implements View.OnClickListener {

    final LoginActivityNew loginActivity;

    ConfirmPasswordVisibilityListener(LoginActivityNew loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // 144: 明文密码, 129: 隐藏密码
        if (loginActivity.forgetPwdEdit.getInputType() == 144) {
            loginActivity.forgetPwdShowIcon.setImageResource(R.drawable.v3_login_g4_invisable);
            loginActivity.forgetPwdEdit.setInputType(129);
        } else {
            loginActivity.forgetPwdShowIcon.setImageResource(R.drawable.v3_login_g4_visable);
            loginActivity.forgetPwdEdit.setInputType(144);
        }
    }
}
