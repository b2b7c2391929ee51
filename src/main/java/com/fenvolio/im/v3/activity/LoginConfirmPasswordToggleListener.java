/*
 * Toggles whether the confirm field checkPwdNewEdit shows its text. It switches the input type
 * between 144 and 129 and swaps the eye icon to match.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.R;

class LoginConfirmPasswordToggleListener implements View.OnClickListener {
    final LoginActivityNew activity;

    LoginConfirmPasswordToggleListener(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any input type other than 144, including the field's starting type, switches to 144.
        if (activity.checkPwdNewEdit.getInputType() == 144) {
            activity.checkPwdNewShowIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_close);

            activity.checkPwdNewEdit.setInputType(129);
        } else {
            activity.checkPwdNewShowIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_open);

            activity.checkPwdNewEdit.setInputType(144);
        }
    }
}
