/*
 * Empties the ForgetPwdDialog password field when its clear view is clicked. The field's text
 * watchers see the change.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class PwdClearListener implements android.view.View.OnClickListener {

    private final ForgetPwdDialog target;

    PwdClearListener(ForgetPwdDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        this.target.passwordField.setText("");
    }
}
