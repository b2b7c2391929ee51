/*
 * Closes the other-login identity screen when its close control is clicked.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class OtherLoginCloseListener implements View.OnClickListener {
    final OtherLoginIdentityActivity activity;

    OtherLoginCloseListener(OtherLoginIdentityActivity otherLoginIdentityActivity) {
        this.activity = otherLoginIdentityActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
