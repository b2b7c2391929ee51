/*
 * Filters typing in the second password field of CheckPwdDialog and recomputes whether the update
 * button may be enabled.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvolio.im.v3.utils.PasswordUtils;
import com.fenvolio.im.v3.utils.TextValidator;

class NewPwdWatcher implements TextWatcher {

    private final CheckPwdDialog target;

    NewPwdWatcher(CheckPwdDialog target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The newly inserted text is s from start to start+count. When
        // PasswordUtils.isWeakPassword returns false for it, every occurrence of that text is
        // removed from the field and the cursor moves to the end. Example: typing "x" at the end
        // of "ab" gives start 2, count 1 and retain "x".
        String retain = s.toString().substring(start, count + start);
        String strpassword = s.toString();
        if (!PasswordUtils.isWeakPassword(retain)) {
            strpassword = s.toString().replace(retain, "");
            this.target.newPwdField.setText(strpassword);
            this.target.newPwdField.setSelection(strpassword.length());
        }
        // The second field must be non-blank, and the first field must pass the same strength and
        // rule test that updateStrength uses.
        if (!TextValidator.isBlank(strpassword) && PasswordUtils.getPasswordStrength(this.target.pwdField.getText().toString()) > 1
                && PasswordUtils.checkPasswordRule(this.target.pwdField.getText().toString()) == -1
                && !TextValidator.isBlank(this.target.pwdField.getText().toString())) {
            this.target.updateButton.setEnabled(true);
        } else {
            this.target.updateButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
