/*
 * Watches the first password field of CheckPwdDialog. It reveals the strength hint on the first
 * edit, strips inserted text that PasswordUtils.isWeakPassword returns false for, and passes the
 * resulting text to updateStrength.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvolio.im.v3.utils.PasswordUtils;

class PhonePwdWatcher implements TextWatcher {

    private final CheckPwdDialog target;
    private final LinearLayout passwordHint;

    PhonePwdWatcher(CheckPwdDialog target, LinearLayout passwordHint) {
        this.target = target;
        this.passwordHint = passwordHint;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.passwordHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String retain = s.toString().substring(start, count + start);
        String before1 = s.toString();
        if (!PasswordUtils.isWeakPassword(retain)) {
            before1 = s.toString().replace(retain, "");
            this.target.pwdField.setText(before1);
            this.target.pwdField.setSelection(before1.length());
        }
        // Receives the stripped text, so the bars, tip and button reflect what remains in the
        // field rather than the raw input.
        this.target.updateStrength(before1);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
