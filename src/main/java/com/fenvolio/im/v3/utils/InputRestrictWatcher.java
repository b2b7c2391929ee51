/*
 * Text watcher that strips a trailing run of disallowed characters as the user types. Type 1 keeps
 * only CJK and Latin letters at the end, and any other type also keeps digits.
 */
package com.fenvolio.im.v3.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class InputRestrictWatcher implements TextWatcher {
  final EditText editText;
  final int type;

  InputRestrictWatcher(EditText editText, int type) {
    this.editText = editText;
    this.type = type;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String oldStr = editText.getText().toString();
    String newStr;
    if (type == 1) {
      newStr = TextValidator.trimTrailingNonLetter(oldStr);
    } else {
      newStr = TextValidator.trimTrailingNonAlnum(oldStr);
    }
    if (!oldStr.equals(newStr)) {
      // setText fires this watcher again, but the trimmed text then passes unchanged, so the
      // second pass stops. For example, type 1 turns "abc12" into "abc".
      editText.setText(newStr);
      editText.setSelection(newStr.length());
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
