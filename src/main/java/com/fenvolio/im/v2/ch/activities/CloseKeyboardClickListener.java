/*
 * Click handler that closes the info-completion screen and asks the input method manager to hide
 * the soft keyboard from both of its text fields.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CloseKeyboardClickListener implements View.OnClickListener{

    final CompleteOtherStudentInfoActivity activity;

    CloseKeyboardClickListener(CompleteOtherStudentInfoActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();

        // A hide request is sent once per field, each using that field's window token; flag 0
        // means no extra hide conditions.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.usernameEdit.getWindowToken(), 0); // 强制隐藏键盘
        imm.hideSoftInputFromWindow(activity.trueNameEdit.getWindowToken(), 0); // 强制隐藏键盘
    }
}
