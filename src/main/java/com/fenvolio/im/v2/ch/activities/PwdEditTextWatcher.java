/*
 * Keeps the next button and the password delete control in step with the field. Both are active
 * only while the password is non-empty, so an empty password cannot be submitted.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PwdEditTextWatcher implements TextWatcher {

  final PwdEditActivity activity;

  PwdEditTextWatcher(PwdEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

    // Evaluated on every edit, including deletions, so clearing the field disables next at once.
    if (s.length() == 0) {//如果edittext中内容为空
      activity.nextButton.setEnabled(false);
      activity.deletePasswordView.setVisibility(View.GONE);
    } else {//非空
      activity.nextButton.setEnabled(true);
      activity.deletePasswordView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
