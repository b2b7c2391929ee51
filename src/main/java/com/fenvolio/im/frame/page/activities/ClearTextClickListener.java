/*
 * Empties one input row when clicked. Because setText fires the input's text watchers, listeners
 * that react to an empty field run as they would for typing.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final SuperPhoneVerification verification;

    final SuperPhoneVerification.InputItem row;

    ClearTextClickListener(SuperPhoneVerification verification, SuperPhoneVerification.InputItem row) {
        this.verification = verification;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.input.setText("");
    }

}
