/*
 * Click handler that toggles the ForgetPwdDialog's verifyField between hidden and visible text and
 * swaps the verifyShow icon. It mirrors ConfirmPasswordVisibilityListener for the other field.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.text.InputType;
import android.view.View;

import com.fenvolio.im.R;

class PasswordVisibilityListener implements View.OnClickListener {
    final ForgetPwdDialog holder;

    PasswordVisibilityListener(ForgetPwdDialog forgetPwdDialog) {
        this.holder = forgetPwdDialog;
    }

    @Override
    public void onClick(View v) {
        // Only the exact visible-password variation counts as visible; every other input type is
        // switched to visible on click.
        final boolean canSeePassword = holder.verifyField.getInputType() ==
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        if (canSeePassword) {
            holder.verifyShow.setImageResource(R.drawable.v3_login_g4_invisable);
            holder.verifyField.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            holder.verifyShow.setImageResource(R.drawable.v3_login_g4_visable);
            holder.verifyField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
}
