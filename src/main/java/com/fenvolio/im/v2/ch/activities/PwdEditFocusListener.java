/*
 * Shows the password delete control only while the field is focused and holds text, and hides it
 * whenever focus leaves.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class PwdEditFocusListener implements View.OnFocusChangeListener {

  final PwdEditActivity activity;

  PwdEditFocusListener(PwdEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      //获得焦点
      if (activity.passwordEdit.getText().length() != 0) {
        activity.deletePasswordView.setVisibility(View.VISIBLE);
      }
    } else {
      //失去焦点
      activity.deletePasswordView.setVisibility(View.GONE);
    }
  }
}
