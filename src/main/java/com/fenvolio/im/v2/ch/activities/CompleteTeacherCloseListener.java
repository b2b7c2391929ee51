/*
 * Close button for the teacher completion screen: it closes the activity and hides the soft
 * keyboard attached to the username field.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CompleteTeacherCloseListener implements View.OnClickListener {
  final CompleteTeacherInfoActivity activity;

  CompleteTeacherCloseListener(CompleteTeacherInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The field keeps its window token after finish(), because finish() only requests closing.
    activity.finish();
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(activity.usernameEdit.getWindowToken(), 0);
  }
}
