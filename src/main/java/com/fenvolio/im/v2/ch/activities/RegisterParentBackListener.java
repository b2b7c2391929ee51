/*
 * Back button for the parent registration screen; a tap closes the activity.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class RegisterParentBackListener implements View.OnClickListener {
  final RegisterParentActivity activity;

  RegisterParentBackListener(RegisterParentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
