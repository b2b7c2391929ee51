/*
 * Click handler that hides the keyboard for the given inputs. It then passes the text of editText
 * and of the dialog's validateField to the callback's onValidated.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;
import android.widget.EditText;

import com.fenvolio.im.frame.page.activities.SuperPhoneVerification;

class VerifyClickListener implements View.OnClickListener {

    final ForgetPwdDialog verifyDialog;

    final EditText editText;
    final SuperPhoneVerification.InputItem[] inputItems;

    VerifyClickListener(ForgetPwdDialog verifyDialog, SuperPhoneVerification.InputItem[] inputItems, EditText editText) {
        this.verifyDialog = verifyDialog;
        this.inputItems = inputItems;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        verifyDialog.hideKeyboard(inputItems);
        // editText is supplied by whoever builds this listener, while validateField is read from
        // the dialog; they are passed in that order.
        verifyDialog.callback.onValidated(editText.getText().toString(), verifyDialog.validateField.getText().toString());
    }
}
