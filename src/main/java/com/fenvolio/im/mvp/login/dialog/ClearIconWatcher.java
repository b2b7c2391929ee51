/*
 * TextWatcher for one input of a group: each edit asks the ForgetPwdDialog to re-evaluate a button
 * against all of the group's inputs, then toggles the edited input's own clear button.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.fenvolio.im.frame.page.activities.SuperPhoneVerification;

class ClearIconWatcher implements TextWatcher {
    final ForgetPwdDialog dialog;

    final SuperPhoneVerification.InputItem[] mInputItems;
    final Button mButtonStep1Next;

    final SuperPhoneVerification.InputItem mInputItem;

    ClearIconWatcher(ForgetPwdDialog dialog, SuperPhoneVerification.InputItem[] inputItem, Button buttonStep1Next, SuperPhoneVerification.InputItem mInputItem) {
        this.dialog = dialog;
        mInputItems = inputItem;
        mButtonStep1Next = buttonStep1Next;
        this.mInputItem = mInputItem;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit and before the visibility change, so the button state follows the
        // whole group, not only this input.
        dialog.updateButtonState(mInputItems, mButtonStep1Next);
        // Empty text hides the clear button; any other length shows it.
        if(s.length() == 0 ) {
            mInputItem.clearButton.setVisibility(View.GONE);
        } else {
            mInputItem.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
