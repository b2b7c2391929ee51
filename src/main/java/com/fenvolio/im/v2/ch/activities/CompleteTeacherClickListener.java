/*
 * On click, cancels the teacher info screen and then hides the soft keyboard for both the username
 * and name fields.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CompleteTeacherClickListener implements View.OnClickListener {
    CompleteTeacherClickListener(CompleteOtherTeacherInfoActivity activity) {
        this.activity = activity;
    }

    final CompleteOtherTeacherInfoActivity activity;

    @Override
    public void onClick(View v) {
        activity.finishWithCancel();
        // The input method service is called once with each field's window token, so the keyboard
        // is hidden whichever of the two fields was being edited.
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(activity.usernameEdit.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
    }
}
