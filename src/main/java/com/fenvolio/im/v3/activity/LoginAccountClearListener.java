/*
 * Click handler for LoginActivityNew that empties its verifyEdit field; nothing else on the screen
 * is touched.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class LoginAccountClearListener implements View.OnClickListener {
    final LoginActivityNew activity;

    LoginAccountClearListener(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.verifyEdit.setText("");
    }
}
