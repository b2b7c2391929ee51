/*
 * Click handler that empties one InputItem's text field.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

import com.fenvolio.im.frame.page.activities.SuperPhoneVerification;

class ClearTextClickListener implements View.OnClickListener{
    final ForgetPwdDialog forgetPwdDialog;

    final SuperPhoneVerification.InputItem inputItem;

    ClearTextClickListener(ForgetPwdDialog forgetPwdDialog, SuperPhoneVerification.InputItem inputItem) {
        this.forgetPwdDialog = forgetPwdDialog;
        this.inputItem = inputItem;
    }

    @Override
    public void onClick(View v) {
        // Setting empty text fires the field's TextWatchers with length 0, which is how a watcher
        // such as ClearIconWatcher hides the clear button again.
        inputItem.input.setText("");
    }
}
