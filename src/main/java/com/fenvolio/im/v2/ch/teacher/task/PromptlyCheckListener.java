/*
 * Mirror of DeferCheckListener: whenever promptly changes, defer is set to the opposite state.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.widget.CompoundButton;

class PromptlyCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PushTaskActivity activity;


    PromptlyCheckListener(PushTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.deferCheck.setChecked(!isChecked);
        if (isChecked) {
            // The checked box is locked and the other box is enabled, so the user switches back by
            // tapping defer.
            activity.promptlyCheck.setEnabled(false);
            activity.deferCheck.setEnabled(true);
        }
    }
}
