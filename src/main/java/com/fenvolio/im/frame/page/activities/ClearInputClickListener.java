/*
 * Empties one input row when clicked. Setting the text fires the input's text watchers, so
 * anything that reacts to an empty field runs as it would for typing.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener{

    final SuperPhoneVerification verification;

    final SuperPhoneVerification.InputItem row;

    ClearInputClickListener(SuperPhoneVerification verification, SuperPhoneVerification.InputItem row) {
        this.verification = verification;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.input.setText("");
    }

}
