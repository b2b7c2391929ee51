/*
 * On click, hides the keyboard for the given rows first and then calls the verification screen's
 * submitForm.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final SuperPhoneVerification verification;

    final SuperPhoneVerification.InputItem[] rows;

    ReloadClickListener(SuperPhoneVerification verification, SuperPhoneVerification.InputItem[] rows) {
        this.verification = verification;
        this.rows = rows;
    }

    @Override
    public void onClick(View v) {
        verification.hideKeyboard(rows);
        verification.submitForm();
    }

}
