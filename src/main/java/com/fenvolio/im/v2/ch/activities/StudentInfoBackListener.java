/*
 * Leaves the student-info screen on back and then hides the soft keyboard.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class StudentInfoBackListener implements View.OnClickListener {
    final CompleteStudentInfoActivity activity;

    StudentInfoBackListener(CompleteStudentInfoActivity completeStudentInfoActivity) {
        this.activity = completeStudentInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The keyboard is hidden after finish, using the username field's window token.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.usernameEdit.getWindowToken(), 0);
    }
}
