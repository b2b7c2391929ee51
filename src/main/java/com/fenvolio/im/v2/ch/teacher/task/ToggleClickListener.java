/*
 * Flips the create-task screen's stateFlag on each click, and hides the keyboard only on clicks
 * that find the flag already true.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final CreateTaskNormalActivity activity;


    ToggleClickListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.stateFlag) {
            activity.hideKeyboard();
            activity.stateFlag = false;
        } else {
            activity.stateFlag = true;
        }
    }
}
