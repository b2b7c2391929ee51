/*
 * Text watcher of the login password field. After each change it updates the clear icon and has
 * LoginActivity re-check the login button.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the password clear button and the login button in step with the password field.
 */
class PasswordWatcher implements TextWatcher {
    final LoginActivity activity;

    PasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear icon shows only for non-empty text in a focused field.
        if (editable.length() == 0) {
            // Non-empty text in a field without focus leaves the icon as it was.
            activity.passwordClearIcon.setVisibility(View.GONE);
        } else if (activity.passwordEdit.hasFocus()) {
            activity.passwordClearIcon.setVisibility(View.VISIBLE);
        }
        // Runs on every change, including clearing the field, so the login button always follows
        // the current text.
        activity.updateLoginButtonState();
    }
}
