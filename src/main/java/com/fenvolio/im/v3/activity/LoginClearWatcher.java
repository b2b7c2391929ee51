/*
 * Shows the activity's delVerifyView while the watched text is non-empty and hides it once the
 * text becomes empty. Only onTextChanged acts; the other two callbacks do nothing.
 */
package com.fenvolio.im.v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginClearWatcher implements TextWatcher {
    final LoginActivityNew loginActivity;

    LoginClearWatcher(LoginActivityNew loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs on every edit, so clearing the field hides the view at once.
        if (s.length() == 0) {
            this.loginActivity.delVerifyView.setVisibility(View.GONE);
        } else {
            this.loginActivity.delVerifyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
