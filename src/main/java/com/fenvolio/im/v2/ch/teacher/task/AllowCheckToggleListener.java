/*
 * Makes the whole allow-check row clickable by flipping the allowCheck box on the push screen each
 * time the row is tapped.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class AllowCheckToggleListener implements View.OnClickListener {

    final PushTaskActivity activity;


    AllowCheckToggleListener(PushTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.allowCheck.isChecked()) {
            activity.allowCheck.setChecked(false);
        } else {
            activity.allowCheck.setChecked(true);
        }
    }
}
