/*
 * On click, empties the password field of the PwdEditActivity it was built with, leaving an empty
 * string.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {

    final PwdEditActivity activity;

    ClearPasswordClickListener(PwdEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.passwordEdit.setText("");

    }
}
