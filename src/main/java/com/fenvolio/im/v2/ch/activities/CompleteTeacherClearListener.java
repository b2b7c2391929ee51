/*
 * Empties the username field when the clear control is tapped; any watcher on that field then sees
 * empty text.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class CompleteTeacherClearListener implements View.OnClickListener {
  final CompleteTeacherInfoActivity activity;

  CompleteTeacherClearListener(CompleteTeacherInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.usernameEdit.setText("");
  }
}
