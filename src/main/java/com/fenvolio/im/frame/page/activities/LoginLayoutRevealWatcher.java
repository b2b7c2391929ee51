/*
 * Watches a password field for LoginActivity. Any pending edit reveals the clear-icon layout,
 * inserted text that isWeakPassword returns false for is stripped from checkPwdOldEdit, and the
 * resulting text is passed to updatePasswordStrength.
 */
package com.fenvolio.im.frame.page.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvolio.im.v3.utils.PasswordUtils;

class LoginLayoutRevealWatcher implements TextWatcher {
    final LoginActivity activity;
    final LinearLayout clearIconLayout;
    LoginLayoutRevealWatcher(LoginActivity activity1, LinearLayout clearLayout) {
        activity = activity1;
        clearIconLayout = clearLayout;
    }
    @Override
    public void beforeTextChanged(CharSequence sequence, int position, int newEnd, int oldEnd) {
        // Shown before every change, even a deletion that empties the field; nothing here hides it
        // again.
        clearIconLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void onTextChanged(CharSequence sequence, int start, int end, int count) {
        String newSegment = sequence.toString().substring(start, count + start);
        String currentContent = sequence.toString();
        if (!PasswordUtils.isWeakPassword(newSegment)) {
            // Every occurrence of the segment is removed and the cursor moves to the end; setText
            // re-fires watchers on checkPwdOldEdit. Strength is computed from the stripped text,
            // or from the unchanged text otherwise.
            currentContent = sequence.toString().replace(newSegment, "");
            activity.checkPwdOldEdit.setText(currentContent);
            activity.checkPwdOldEdit.setSelection(currentContent.length());
        }
        activity.updatePasswordStrength(currentContent);
    }
    @Override
    public void afterTextChanged(Editable editable) {}
}
