/*
 * Shows the password field's clear icon when that field gains focus while it holds text, and hides
 * the icon on any focus loss, reading both views straight from the activity.
 */
package com.fenvolio.im.mvp.login;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final YangBandActivity activity;

    PasswordFocusListener(YangBandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.passwordEdit.getText().length() != 0) {
                activity.passwordClearIcon.setVisibility(View.VISIBLE);
            }
        } else {
            activity.passwordClearIcon.setVisibility(View.GONE);
        }
    }
}
