/*
 * Finishes RegisterTeacherActivity when its back control is tapped, dropping whatever was typed
 * without asking.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class RegisterTeacherBackClickListener implements View.OnClickListener {

  final RegisterTeacherActivity activity;

  RegisterTeacherBackClickListener(RegisterTeacherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Closes the teacher registration screen.
    activity.finish();
  }
}
