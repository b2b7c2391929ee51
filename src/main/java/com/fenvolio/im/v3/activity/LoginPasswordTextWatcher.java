/*
 * Filters the confirm field checkPwdNewEdit as the user types. It then enables the update button
 * only when both password fields pass the checks.
 */
package com.fenvolio.im.v3.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvolio.im.v3.utils.PasswordUtils;
import com.fenvolio.im.v3.utils.TextValidator;

class LoginPasswordTextWatcher implements TextWatcher {
    final LoginActivityNew activity;

    LoginPasswordTextWatcher(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // start and count give the inserted span. Typing "x" at the end of "ab" gives start 2,
        // count 1 and newChar "x".
        String newChar = s.toString().substring(start, start + count);
        String checkPwdNewEditText = s.toString();
        if (!PasswordUtils.isWeakPassword(newChar)) {
            // replace removes every occurrence of newChar, not just the new span. For example,
            // rejecting "x" turns "axbx" into "ab". setText fires this watcher again.
            checkPwdNewEditText = s.toString().replace(newChar, "");
            activity.checkPwdNewEdit.setText(checkPwdNewEditText);
            activity.checkPwdNewEdit.setSelection(checkPwdNewEditText.length());
        }

        // The strength and rule checks read checkPwdEdit. Strength must exceed 1 and the rule
        // check must return -1.
        if (!TextValidator.isBlank(checkPwdNewEditText)
                && PasswordUtils.getPasswordStrength(activity.checkPwdEdit.getText().toString()) > 1
                && PasswordUtils.checkPasswordRule(activity.checkPwdEdit.getText().toString()) == -1
                && !TextValidator.isBlank(activity.checkPwdEdit.getText().toString())) {
            activity.checkPwdUpdateButton.setEnabled(true);
        } else {
            activity.checkPwdUpdateButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
