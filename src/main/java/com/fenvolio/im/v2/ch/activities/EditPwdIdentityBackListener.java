/*
 * Back button for the password identity chooser screen; a tap just closes the activity.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class EditPwdIdentityBackListener implements View.OnClickListener {

    final EditPwdIdentityActivity activity;

    EditPwdIdentityBackListener(EditPwdIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
