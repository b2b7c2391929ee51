/*
 * Watches the username field on the student info screen. Every change re-checks whether the next
 * step may be enabled, and shows the clear button only while the field holds text.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputChangeWatcher implements TextWatcher {
    final CompleteStudentInfoActivity activity;

    InputChangeWatcher(CompleteStudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateNextEnabled();
        // The test uses the new text length, so deleting the last character hides the button even
        // while the field keeps focus.
        if (s.length() == 0) {
            activity.clearUsernameView.setVisibility(View.GONE);
        } else {
            activity.clearUsernameView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
