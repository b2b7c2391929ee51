/*
 * TextWatcher that enables the ForgetPwdDialog's confirmButton and shows clearPassword while the
 * watched text is non-empty.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SubmitEnableWatcher implements TextWatcher {

    final ForgetPwdDialog holder;

    SubmitEnableWatcher(ForgetPwdDialog forgetPwdDialog) {
        this.holder = forgetPwdDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int c, int a) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int b, int c) {
        // Only emptiness is tested: a single character enables confirmButton, while clearing the
        // text disables it and hides clearPassword.
        if (s.length() == 0) {
            holder.confirmButton.setEnabled(false);
            holder.clearPassword.setVisibility(View.GONE);
        } else {
            holder.confirmButton.setEnabled(true);
            holder.clearPassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
