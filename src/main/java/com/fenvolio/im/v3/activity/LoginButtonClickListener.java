/*
 * Login-screen click handler. When urlResultData is already loaded it opens the network-change
 * dialog; otherwise it calls loadLoginConfig.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class LoginButtonClickListener implements android.view.View.OnClickListener {
   final LoginActivityNew activity;

    LoginButtonClickListener(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.urlResultData != null) {
            activity.showChangeNetDialog();
        } else {
            activity.loadLoginConfig();
        }
    }
}
