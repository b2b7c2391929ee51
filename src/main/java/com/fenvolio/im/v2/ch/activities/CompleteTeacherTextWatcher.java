/*
 * Keeps the next button and the username clear control in step with the field: both are active
 * only while the text is non-empty.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CompleteTeacherTextWatcher
    implements TextWatcher {

  final CompleteTeacherInfoActivity activity;

  CompleteTeacherTextWatcher(CompleteTeacherInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

    // Checked on every change, so pasting text enables next at once and deleting the last
    // character disables it.
    if (s.length() == 0) {//如果edittext中内容为空
      activity.nextButton.setEnabled(false);
      activity.clearUsernameView.setVisibility(View.GONE);
    } else {//非空
      activity.nextButton.setEnabled(true);
      activity.clearUsernameView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
