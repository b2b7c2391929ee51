/*
 * Focus handler for the password field: it shows the clear icon only when the field gains focus
 * with text in it, and hides the icon whenever focus leaves, whatever the content.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    PasswordFocusListener(LoginActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (activity.passwordEdit.getText().length() != 0) {
                activity.passwordClearIcon.setVisibility(View.VISIBLE);
            }
        } else {
            activity.passwordClearIcon.setVisibility(View.GONE);
        }
    }
}
