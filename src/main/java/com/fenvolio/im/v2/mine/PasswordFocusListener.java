/*
 * Shows the verify-password clear button only when verifyPwdEdit's field gains focus while holding
 * text, and hides it when focus leaves. Gaining focus on an empty field leaves the button's
 * visibility unchanged.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final EditPwdActivity activity;
    PasswordFocusListener(EditPwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View view, boolean b) {

        if (b) {
            if (activity.verifyPwdEdit.getText().length() != 0) {
                activity.clearVerifyButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearVerifyButton.setVisibility(View.GONE);
        }
    }
}
