/*
 * Focus handler for the username field that shows its clear button only while the field is focused
 * and not empty.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class FocusChangeClearListener implements View.OnFocusChangeListener{

    final CompleteOtherStudentInfoActivity activity;

    FocusChangeClearListener(CompleteOtherStudentInfoActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // On gaining focus the button appears only if there is text; on losing focus it is always
        // hidden, whatever the text.
        if (b) {
            if (activity.usernameEdit.getText().length() != 0) {
                activity.clearUsernameView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearUsernameView.setVisibility(View.GONE);
        }
    }
}
