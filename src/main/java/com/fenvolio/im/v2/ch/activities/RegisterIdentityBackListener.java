/*
 * Back button for the registration identity screen; a tap just closes the activity.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class RegisterIdentityBackListener implements View.OnClickListener {

    final RegisterIdentityActivity activity;

    RegisterIdentityBackListener(RegisterIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
