/*
 * Click handler for LoginActivityNew that empties its forgetPwdEdit field; nothing else on the
 * screen is touched.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class LoginPasswordClearListener implements View.OnClickListener {
    final LoginActivityNew activity;

    LoginPasswordClearListener(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.forgetPwdEdit.setText("");
    }
}
