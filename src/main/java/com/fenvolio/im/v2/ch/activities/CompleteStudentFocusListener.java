/*
 * Shows the student name's clear icon only while the name field has focus and holds text, and
 * hides it as soon as focus leaves the field.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class CompleteStudentFocusListener implements View.OnFocusChangeListener {
    CompleteStudentFocusListener(CompleteOtherStudentInfoActivity activity) {
        this.activity = activity;
    }

    final CompleteOtherStudentInfoActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus with an empty field returns early and leaves the icon's visibility as
            // it was.
            if (activity.trueNameEdit.getText().length() == 0) {
                return;
            }
            activity.clearTrueNameView.setVisibility(View.VISIBLE);
        } else {
            activity.clearTrueNameView.setVisibility(View.GONE);
        }
    }
}
