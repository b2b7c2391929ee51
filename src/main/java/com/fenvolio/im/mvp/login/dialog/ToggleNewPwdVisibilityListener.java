/*
 * Toggles the second password field of CheckPwdDialog between two input types and swaps its eye
 * icon to match.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

import com.fenvolio.im.R;

class ToggleNewPwdVisibilityListener implements android.view.View.OnClickListener {

    private final CheckPwdDialog target;

    ToggleNewPwdVisibilityListener(CheckPwdDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Only an input type of exactly 144 switches to 129 with the closed icon. Any other value,
        // including the layout's initial one, switches to 144 with the open icon.
        if (144 == this.target.newPwdField.getInputType()) {
            this.target.showNewPwdIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            this.target.newPwdField.setInputType(129);
        } else {
            this.target.showNewPwdIcon.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            this.target.newPwdField.setInputType(144);
        }
    }
}
