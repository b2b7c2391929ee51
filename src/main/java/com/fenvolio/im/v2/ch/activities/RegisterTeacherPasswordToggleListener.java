/*
 * Switches the password field of RegisterTeacherActivity between masked and plain text on each
 * tap, and swaps the eye icon to match: the closed eye with a masked password, the open eye with
 * plain text.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.InputType;
import android.view.View;

import com.fenvolio.im.R;

class RegisterTeacherPasswordToggleListener implements View.OnClickListener {

    final RegisterTeacherActivity activity;

    RegisterTeacherPasswordToggleListener(RegisterTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check is exact equality, so only a type set by the else branch counts as visible;
        // any other type, including the default, is shown in visible form on the first tap.
        if (activity.passwordEdit.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            activity.passwordShowImage.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            // Masked again as a text field with the password variation, which differs from the
            // value tested above, so the next tap reveals it again.
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            activity.passwordShowImage.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            // Set without TYPE_CLASS_TEXT, which is the exact value the check above compares
            // against.
            activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

}
