/*
 * Click handler that toggles the ForgetPwdDialog's passwordField between hidden and visible text
 * and swaps the forgetPwdShow icon to match.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.text.InputType;
import android.view.View;

import com.fenvolio.im.R;

class ConfirmPasswordVisibilityListener implements View.OnClickListener {

    final ForgetPwdDialog holder;

    ConfirmPasswordVisibilityListener(ForgetPwdDialog forgetPwdDialog) {
        this.holder = forgetPwdDialog;
    }

    @Override
    public void onClick(View v) {
        // The visible state is stored as the bare visible-password variation, so an exact == test
        // detects it. Any other input type, including the hidden class-plus-variation value,
        // counts as hidden.
        final boolean canSeePassword = holder.passwordField.getInputType() ==
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        if (canSeePassword) {
            //可见状态切换成隐藏
            holder.forgetPwdShow.setImageResource(R.drawable.v3_login_g4_invisable);
            holder.passwordField.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            //隐藏状态切换成可见
            holder.forgetPwdShow.setImageResource(R.drawable.v3_login_g4_visable);
            holder.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
}
