/*
 * Toggles whether checkPwdEdit shows its text. It switches the input type between 144 and 129 and
 * sets the matching eye icon on checkPwdShowIcon.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.R;

class LoginPasswordToggleListener implements View.OnClickListener {
    final LoginActivityNew activity;

    LoginPasswordToggleListener(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any input type other than 144 leads to 144.
        if (activity.checkPwdEdit.getInputType() == 144) {
            activity.checkPwdShowIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            activity.checkPwdEdit.setInputType(129);
        } else {
            activity.checkPwdShowIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_open);

            activity.checkPwdEdit.setInputType(144);
        }
    }
}
