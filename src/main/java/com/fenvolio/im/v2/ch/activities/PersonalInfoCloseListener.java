/*
 * Closes the personal-info screen when its close control is clicked.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class PersonalInfoCloseListener implements View.OnClickListener{
    final PersonalInfoActivity activity;

    PersonalInfoCloseListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
