/*
 * Toggles the first password field of CheckPwdDialog between two input types, keeping its eye icon
 * in step.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

import com.fenvolio.im.R;

class TogglePwdVisibilityListener implements android.view.View.OnClickListener {

    private final CheckPwdDialog target;

    TogglePwdVisibilityListener(CheckPwdDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // An input type of exactly 144 becomes 129 with the closed icon. Anything else becomes 144
        // with the open icon, so the first tap from another type shows the open icon.
        if (144 == this.target.pwdField.getInputType()) {
            this.target.showPwdIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            this.target.pwdField.setInputType(129);
        } else {
            this.target.showPwdIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            this.target.pwdField.setInputType(144);
        }
    }
}
