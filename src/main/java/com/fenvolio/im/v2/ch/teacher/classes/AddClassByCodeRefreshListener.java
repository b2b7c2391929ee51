/*
 * Click handler for the AddClassByCode screen that only hides the soft keyboard; it sends no
 * request and changes no data.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

class AddClassByCodeRefreshListener implements View.OnClickListener {
    final AddClassByCode activity;

    AddClassByCodeRefreshListener(AddClassByCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
