/*
 * Shows the username clear button on focus only when the field already holds text, and hides it
 * whenever focus leaves.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class FieldFocusChangeListener implements View.OnFocusChangeListener {
    final CompleteStudentInfoActivity activity;

    FieldFocusChangeListener(CompleteStudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            // Gaining focus on an empty field leaves the button as it was; InputChangeWatcher
            // hides it once the text becomes empty.
            if (activity.usernameEdit.getText().length() != 0) {
                activity.clearUsernameView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearUsernameView.setVisibility(View.GONE);
        }
    }
}
