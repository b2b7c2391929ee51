/*
 * Back button of the school picker: it hides the soft keyboard, then finishes the activity.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

/**
 * Closes the school choice without a school.
 */
class ChoiceSchoolCloseListener implements View.OnClickListener {
    final ChoiceSchoolActivity activity;

    ChoiceSchoolCloseListener(ChoiceSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hidden before finish so the keyboard is not left on screen.
        activity.hideKeyboard();
        activity.finish();
    }
}
