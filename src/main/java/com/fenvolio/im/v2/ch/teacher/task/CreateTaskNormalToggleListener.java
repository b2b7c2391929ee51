/*
 * Flips activity.stateFlag on each click. Only the change from true to false also hides the
 * keyboard.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class CreateTaskNormalToggleListener implements View.OnClickListener{
    final CreateTaskNormalActivity activity;
    CreateTaskNormalToggleListener(CreateTaskNormalActivity activity) {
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
