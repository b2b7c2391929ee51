/*
 * On click, hides the image section of the create-task screen and closes the soft keyboard.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class HideDropdownClickListener implements View.OnClickListener {

    final CreateTaskNormalActivity activity;


    HideDropdownClickListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageSection.setVisibility(View.GONE);
        activity.hideKeyboard();
    }
}
