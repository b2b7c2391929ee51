/*
 * Calls hideKeyboard on LoginActivityNew and does nothing else with the click.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

/**
 * A tap beside the fields of the weak-password dialog closes the keyboard.
 */
class CheckPwdLayoutClickListener implements View.OnClickListener {
    final LoginActivityNew activity;

    CheckPwdLayoutClickListener(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
