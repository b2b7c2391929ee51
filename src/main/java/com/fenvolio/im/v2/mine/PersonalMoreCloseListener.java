/*
 * Closes PersonalMoreActivity by calling finish when its view is clicked.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class PersonalMoreCloseListener implements View.OnClickListener {

    final PersonalMoreActivity activity;

    PersonalMoreCloseListener(PersonalMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
