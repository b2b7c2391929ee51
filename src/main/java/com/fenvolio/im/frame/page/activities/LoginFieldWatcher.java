/*
 * Filters and validates a new-password field on LoginActivity as it changes. Each edit takes the
 * just-inserted text, and when isWeakPassword returns false for it, the text without that segment
 * is written to checkPwdNewEdit. The update button is enabled only when both password fields pass
 * the checks.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvolio.im.v3.utils.PasswordUtils;
import com.fenvolio.im.v3.utils.TextValidator;

class LoginFieldWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginFieldWatcher(LoginActivity activity1) {
        activity = activity1;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int end, int count) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int position, int length, int newLength) {
        // Parameters follow TextWatcher order, so newLength is the inserted count: with "ab"
        // present, typing "c" at position 2 gives substring(2, 3) = "c".
        String addedGap = sequence.toString().substring(position, newLength + position);
        String oldText = activity.checkPwdOldEdit.getText().toString();

        if (!PasswordUtils.isWeakPassword(addedGap)) {
            // replace strips every occurrence of the segment from the whole text, not only the
            // inserted one; setText fires any watchers on checkPwdNewEdit again, and the cursor
            // moves to the end.
            activity.otherEnterExtra = sequence.toString().replace(addedGap, "");
            activity.checkPwdNewEdit.setText(activity.otherEnterExtra);
            activity.checkPwdNewEdit.setSelection(activity.otherEnterExtra.length());
        }

        // Disabled when either field is blank, strength is 1 or less, or checkPasswordRule returns
        // anything but -1; the checks read the field after any rewrite above.
        if (TextValidator.isBlank(oldText) || TextValidator.isBlank(activity.checkPwdNewEdit.getText().toString())
                || PasswordUtils.getPasswordStrength(activity.checkPwdNewEdit.getText().toString()) <= 1 ||
                PasswordUtils.checkPasswordRule(activity.checkPwdNewEdit.getText().toString()) != -1) {
            activity.checkPwdUpdateButton.setEnabled(false);
            return;
        }

        activity.checkPwdUpdateButton.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
