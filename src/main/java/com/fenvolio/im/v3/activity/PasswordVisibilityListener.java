/*
 * Toggles the verification field of LoginActivityNew between shown and hidden text on each click
 * and swaps the eye icon to match. It reads and writes the activity's views directly. Any input
 * type other than 144 counts as hidden, so the first click reveals the text.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.R;

class PasswordVisibilityListener implements View.OnClickListener {

    final LoginActivityNew loginActivity;

    PasswordVisibilityListener(LoginActivityNew loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // 144: 明文密码, 129: 隐藏密码
        if (loginActivity.verifyEdit.getInputType() == 144) {

            loginActivity.verifyShowIcon.setImageResource(R.drawable.v3_login_g4_invisable);

            loginActivity.verifyEdit.setInputType(129);
        } else {
            loginActivity.verifyShowIcon.setImageResource(R.drawable.v3_login_g4_visable);
            loginActivity.verifyEdit.setInputType(144);
        }

    }
}
