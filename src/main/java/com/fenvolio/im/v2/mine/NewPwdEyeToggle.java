/*
 * Eye-button handler for the new-password field. It switches the field between masked and plain
 * input and swaps the eye icon to match. The field's input type is the only record of the current
 * state.
 */
package com.fenvolio.im.v2.mine;

import android.text.InputType;
import android.view.View;

import com.fenvolio.im.R;

/**
 * The same toggle as the old-password one, for the new-password field.
 */
class NewPwdEyeToggle implements View.OnClickListener {
    final EditPwdActivity activity;
    NewPwdEyeToggle(EditPwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The check depends on the else branch storing the visible variation alone.
        if (activity.newPwdEdit.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            // The closed-eye icon goes with the masked type. The open-eye icon is set only in the
            // else branch.
            activity.showNewButton.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            activity.newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            activity.showNewButton.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            activity.newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
}
