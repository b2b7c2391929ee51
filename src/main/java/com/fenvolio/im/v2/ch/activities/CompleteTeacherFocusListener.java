/*
 * Shows the username clear control only while the field is focused and not empty, and hides it
 * whenever the field loses focus.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class CompleteTeacherFocusListener implements View.OnFocusChangeListener {
  final CompleteTeacherInfoActivity activity;

  CompleteTeacherFocusListener(CompleteTeacherInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      //获得焦点
      if (activity.usernameEdit.getText().length() != 0) {
        activity.clearUsernameView.setVisibility(View.VISIBLE);
      }
    } else {
      //失去焦点
      activity.clearUsernameView.setVisibility(View.GONE);
    }
  }
}
