/*
 * On click, shows the info section of the create-task screen and closes the soft keyboard;
 * HidePanelClickListener reverses this.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {

    final CreateTaskNormalActivity activity;


    ShowPanelClickListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.infoSection.setVisibility(View.VISIBLE);
        activity.hideKeyboard();
    }
}
