/*
 * On click, collapses the info section of the create-task screen and closes the soft keyboard;
 * ShowPanelClickListener reverses this.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {

    final CreateTaskNormalActivity activity;


    HidePanelClickListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.infoSection.setVisibility(View.GONE);
        activity.hideKeyboard();
    }
}
