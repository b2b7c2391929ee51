/*
 * Hides the enlarged photo view on the personal-info screen when it is tapped.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class PersonalInfoHideListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoHideListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.bigPhotoView.setVisibility(View.GONE);
    }
}
