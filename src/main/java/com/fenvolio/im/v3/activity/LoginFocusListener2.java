/*
 * Shows LoginActivityNew's delVerifyView when verifyEdit gains focus with text in it, and hides it
 * when focus is lost; gaining focus while the field is empty leaves its visibility unchanged.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class LoginFocusListener2 implements View.OnFocusChangeListener {
    final LoginActivityNew activity;

    LoginFocusListener2(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (activity.verifyEdit.getText().length() != 0) {
                activity.delVerifyView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.delVerifyView.setVisibility(View.GONE);
        }
    }
}
