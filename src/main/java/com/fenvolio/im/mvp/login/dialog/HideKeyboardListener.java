/*
 * Hides the soft keyboard when the background layout of CheckPwdDialog is tapped.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardListener implements android.view.View.OnClickListener {

    private final CheckPwdDialog target;

    HideKeyboardListener(CheckPwdDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) this.target.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passes both fields' window tokens, so the keyboard goes away whichever field had focus.
        // A null manager skips both calls.
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.target.newPwdField.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(this.target.pwdField.getWindowToken(), 0);
        }
    }
}
