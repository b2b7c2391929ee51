/*
 * Click handler that hides the soft keyboard, using the window tokens of both password fields.
 */
package com.fenvolio.im.v3.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LoginHideKeyboardListener implements View.OnClickListener {
   final LoginActivityNew activity;

    LoginHideKeyboardListener(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The null check skips hiding when no input method service is returned.
        if (inputMethodManager != null) {
            // Flag 0 hides the keyboard however it was shown.
            inputMethodManager.hideSoftInputFromWindow(activity.checkPwdNewEdit.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(activity.checkPwdEdit.getWindowToken(), 0);
        }
    }
}
