/*
 * Eye-button handler for the verify-password field. It switches the field between masked and
 * visible input and keeps the button's icon in step with the chosen type.
 */
package com.fenvolio.im.v2.mine;

import android.text.InputType;
import android.view.View;

import com.fenvolio.im.R;

/**
 * The same toggle again, for the verify-password field.
 */
class VerifyPwdEyeToggle implements View.OnClickListener {
    final EditPwdActivity activity;
    VerifyPwdEyeToggle(EditPwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // An equality test against the bare visible variation; setting any other visible type
        // would break this toggle.
        if (activity.verifyPwdEdit.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            activity.showVerifyButton.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
            // Masking uses the text class plus the password variation. The closed-eye icon is set
            // first.
            activity.verifyPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            activity.showVerifyButton.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
            // Any starting type other than the bare visible variation lands here and becomes
            // visible on the first click.
            activity.verifyPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
}
