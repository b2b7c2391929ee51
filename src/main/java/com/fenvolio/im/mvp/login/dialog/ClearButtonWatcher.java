/*
 * TextWatcher that shows the ForgetPwdDialog's clearVerify view while the watched text is
 * non-empty and hides it once the text becomes empty.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonWatcher implements TextWatcher {

    final ForgetPwdDialog holder;

    ClearButtonWatcher(ForgetPwdDialog forgetPwdDialog) {
        this.holder = forgetPwdDialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checked on every change, so deleting the last character hides the view at once.
        if (s.length() == 0) {
            holder.clearVerify.setVisibility(View.GONE);
        } else {
            holder.clearVerify.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
