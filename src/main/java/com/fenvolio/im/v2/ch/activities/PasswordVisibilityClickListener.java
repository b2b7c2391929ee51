/*
 * Toggles the password field between masked and visible text and swaps the eye icon to match.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.InputType;
import android.view.View;

import com.fenvolio.im.R;

class PasswordVisibilityClickListener implements View.OnClickListener {

    final PwdEditActivity activity;

    PasswordVisibilityClickListener(PwdEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An input type of exactly 144 takes the masking branch, with the closed eye and a
        // text-password type. Any other value, including the masked type set here, takes the
        // visible-password branch with the open eye.
        if (activity.passwordEdit.getInputType() == 144) {

            activity.passwordShowImage.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {

            activity.passwordShowImage.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
}
