/*
 * Focus listener that shows an input's clear button on focus only when the input holds text, and
 * hides it whenever focus leaves.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

import com.fenvolio.im.frame.page.activities.SuperPhoneVerification;

class FocusChangeListener implements View.OnFocusChangeListener {
    final ForgetPwdDialog dialog;

    final SuperPhoneVerification.InputItem mInputItem;

    FocusChangeListener(ForgetPwdDialog forgetPwdDialog, SuperPhoneVerification.InputItem mInputItem) {
        this.dialog = forgetPwdDialog;
        this.mInputItem = mInputItem;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus on an empty input leaves the button's visibility unchanged.
            if (mInputItem.input.getText().length() != 0) {
                mInputItem.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            mInputItem.clearButton.setVisibility(View.GONE);
        }
    }
}
