/*
 * Filters typing for the password field checkPwdEdit. It removes newly typed text that
 * isWeakPassword rejects, writes the result back, and passes it to updatePasswordStrength.
 */
package com.fenvolio.im.v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvolio.im.v3.utils.PasswordUtils;

class LoginPhoneTextWatcher implements TextWatcher {
    final LoginActivityNew activity;

    final LinearLayout layout;

    LoginPhoneTextWatcher(LoginActivityNew activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The layout becomes visible on every change, before the new text arrives.
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newChar = s.toString()
                .substring(start, start + count);
        String checkPwdEditText = s.toString();

        if (!PasswordUtils.isWeakPassword(newChar)) {
            // Removes every occurrence of the typed text, not only the new span. setText then
            // fires the watchers again with the shorter string.
            checkPwdEditText = s.toString()
                    .replace(newChar, "");
            activity.checkPwdEdit.setText(checkPwdEditText);
            activity.checkPwdEdit.setSelection(checkPwdEditText.length());
        }

        // Runs whether or not text was stripped, so the strength shown reflects the filtered
        // value.
        activity.updatePasswordStrength(checkPwdEditText);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
