/*
 * Toggles whether the parent registration password is readable, swapping the eye icon to match.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.R;

class RegisterParentPasswordToggleListener implements View.OnClickListener {
  final RegisterParentActivity activity;

  RegisterParentPasswordToggleListener(RegisterParentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The current input type decides the direction. A value of 144 switches to 129 with the
    // closed-eye icon. Any other value, including the field's starting type, switches to 144 with
    // the open-eye icon.
    if (activity.passwordEdit.getInputType() == 144) {
      activity.passwordShowImage.setImageResource(R.drawable.v2_img_login_pwd_eye_close);
      activity.passwordEdit.setInputType(129);
    } else {
      activity.passwordShowImage.setImageResource(R.drawable.v2_img_login_pwd_eye_open);
      activity.passwordEdit.setInputType(144);
    }
  }
}
