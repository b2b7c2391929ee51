/*
 * Closes the phone-binding screen when clicked. Before finishing, it hides the soft keyboard for
 * both the phone field and the code field, so the keyboard does not stay on screen after the
 * activity closes.
 */
package com.fenvolio.im.v2.mine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BindPhoneBackListener implements View.OnClickListener {

    final BindPhoneActivity activity;

    BindPhoneBackListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.phoneInput.getWindowToken(),
                0); // 强制隐藏键盘
        imm.hideSoftInputFromWindow(activity.codeInput.getWindowToken(),
                0); // 强制隐藏键盘
        activity.finish();
    }
}
