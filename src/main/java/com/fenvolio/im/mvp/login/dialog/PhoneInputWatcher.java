/*
 * TextWatcher on the phone input. On each edit it re-evaluates a form button through the dialog,
 * then enables or disables a separate send button with a matching background and text color.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.page.activities.SuperPhoneVerification;

class PhoneInputWatcher implements TextWatcher {
    final ForgetPwdDialog dialog;

    final SuperPhoneVerification.InputItem[] inputItems;
    final Button button;
    final Button mButtonStep2ValSend;

    PhoneInputWatcher(ForgetPwdDialog forgetPwdDialog, SuperPhoneVerification.InputItem[] inputItems, Button button, Button buttonStep2ValSend) {
        this.dialog = forgetPwdDialog;
        this.inputItems = inputItems;
        this.button = button;
        mButtonStep2ValSend = buttonStep2ValSend;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.updateButtonState(inputItems, button);
        // Send is enabled only at exactly 11 characters and only while its own label contains no
        // "s". For example, 11 characters with such a label enable it, 10 or 12 disable it, and 11
        // with an "s" in the label still disable it.
        if (s.length() == 11 && !mButtonStep2ValSend.getText().toString().contains("s")) {
            mButtonStep2ValSend.setBackground(dialog.context.getResources().getDrawable(R.drawable.selector_frame_btn));
            mButtonStep2ValSend.setTextColor(dialog.context.getResources().getColor(R.color.v3_c1));
            mButtonStep2ValSend.setEnabled(true);
        } else {
            mButtonStep2ValSend.setBackground(dialog.context.getResources().getDrawable(R.drawable.unselect_frame_btn));
            mButtonStep2ValSend.setTextColor(dialog.context.getResources().getColor(R.color.v3_g5));
            mButtonStep2ValSend.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
