/*
 * Closes the AddClassByClass screen by finishing the activity passed to the constructor whenever
 * the attached view is clicked.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

class AddClassByClassCloseListener implements View.OnClickListener {
    final AddClassByClass activity;

    AddClassByClassCloseListener(AddClassByClass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
