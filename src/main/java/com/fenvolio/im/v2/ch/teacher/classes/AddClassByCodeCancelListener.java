/*
 * Finishes the AddClassByCode screen when its cancel view is clicked, with no confirmation and no
 * request sent.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

class AddClassByCodeCancelListener implements View.OnClickListener {
    final AddClassByCode activity;

    AddClassByCodeCancelListener(AddClassByCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
