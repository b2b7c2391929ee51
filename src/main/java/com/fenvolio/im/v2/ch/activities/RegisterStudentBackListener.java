/*
 * Back button for the student registration screen; a tap closes the activity.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class RegisterStudentBackListener implements View.OnClickListener {

  final RegisterStudentActivity activity;

  RegisterStudentBackListener(RegisterStudentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
