/*
 * Empties the ForgetPwdDialog verify field when its clear view is clicked. The field's text
 * watchers see the change.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class VerifyClearListener implements android.view.View.OnClickListener {

    private final ForgetPwdDialog target;

    VerifyClearListener(ForgetPwdDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        this.target.verifyField.setText("");
    }
}
