/*
 * Login button handler that passes straight to LoginActivity.startLoading with true, leaving all
 * request logic to the activity.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View view) {
        activity.startLoading(true);
    }
}
