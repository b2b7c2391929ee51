/*
 * Click handler that closes LoginIdentityActivityNew by calling finish, with no result set and no
 * other state changed.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class LoginIdentityCloseClickListener implements android.view.View.OnClickListener {
    final LoginIdentityActivityNew activity;

    LoginIdentityCloseClickListener(LoginIdentityActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
