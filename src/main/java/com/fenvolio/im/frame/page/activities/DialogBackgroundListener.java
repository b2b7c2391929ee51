/*
 * Hides the soft keyboard when the check-password dialog's background is tapped, asking the input
 * method manager to hide input for the windows of both the new and the old password fields.
 */
package com.fenvolio.im.frame.page.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DialogBackgroundListener implements View.OnClickListener {

    /**
     * Outer activity reference
     */
    final LoginActivity loginActivity;

    DialogBackgroundListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) loginActivity.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // getSystemService can return null, and then nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(loginActivity.checkPwdNewEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(loginActivity.checkPwdOldEdit.getWindowToken(), 0);
        }
    }
}
