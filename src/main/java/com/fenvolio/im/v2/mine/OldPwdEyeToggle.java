/*
 * Eye-button handler for the old-password field. Each click reads the field's current input type,
 * switches between masked and visible input, and sets the matching eye icon. No other flag stores
 * the state, so a type set elsewhere decides which branch runs.
 */
package com.fenvolio.im.v2.mine;

import android.text.InputType;
import android.view.View;

import com.fenvolio.im.R;

/**
 * Toggles showing the old password.
 */
class OldPwdEyeToggle implements View.OnClickListener {
    final EditPwdActivity activity;
    OldPwdEyeToggle(EditPwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The field counts as visible only when its input type is exactly
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD without the class bit, which is how the else branch
        // sets it.
        if (activity.oldPwdEdit.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            activity.showOldButton.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            // Hiding again needs the text class combined with the password variation so the input
            // is masked.
            activity.oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            // Any other type, including the field's starting one, makes the text readable and
            // shows the open-eye icon.
            activity.showOldButton.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            activity.oldPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
}
