/*
 * Click handler that hides the keyboard for the given inputs. It then calls the callback's
 * onValidatedWithButton with editText's current text, the phone string and the step-2 next button.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvolio.im.frame.page.activities.SuperPhoneVerification;

class VerifyCodeClickListener implements View.OnClickListener {
    final ForgetPwdDialog dialog;

    final EditText editText;
    /**
     * phone is fixed when the listener is built, so later edits elsewhere do not change what is
     * sent, whereas editText is read on each click.
     */
    final String phone;
    final SuperPhoneVerification.InputItem[] inputItems;
    final Button buttonStep2Next;

    VerifyCodeClickListener(ForgetPwdDialog forgetPwdDialog, SuperPhoneVerification.InputItem[] inputItems, EditText editText, String phone, Button buttonStep2Next) {
        this.dialog = forgetPwdDialog;
        this.inputItems = inputItems;
        this.editText = editText;
        this.phone = phone;
        this.buttonStep2Next = buttonStep2Next;
    }

    @Override
    public void onClick(View v) {
        dialog.hideKeyboard(inputItems);
        dialog.callback.onValidatedWithButton(editText.getText().toString(), phone, buttonStep2Next);
    }
}
