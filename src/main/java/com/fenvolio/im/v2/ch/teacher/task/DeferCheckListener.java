/*
 * Keeps the defer and promptly boxes exclusive: whenever defer changes, promptly is set to the
 * opposite state.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.widget.CompoundButton;

class DeferCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PushTaskActivity activity;


    DeferCheckListener(PushTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.promptlyCheck.setChecked(!isChecked);
        if (isChecked) {
            // Disabling the box that was just checked means the user leaves defer by tapping
            // promptly, not by unchecking defer.
            activity.deferCheck.setEnabled(false);
            activity.promptlyCheck.setEnabled(true);
        }
    }
}
