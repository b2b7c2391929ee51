/*
 * Reads the group-name field when clicked and passes the text to submitGroup. No emptiness check
 * happens here, so an empty field is passed on as an empty string.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

/**
 * Submits the group name exactly as typed; nothing is trimmed.
 */
class ClassGroupSubmitClickListener implements View.OnClickListener {
    final ClassGroupCreateActivity activity;

    ClassGroupSubmitClickListener(ClassGroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitGroup(activity.groupNameEdit.getText().toString());
    }
}
