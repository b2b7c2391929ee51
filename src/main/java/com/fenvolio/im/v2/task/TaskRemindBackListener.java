/*
 * A back-button handler that closes TaskRemindListActivty by calling finish on it.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class TaskRemindBackListener implements View.OnClickListener {
    final TaskRemindListActivty activity;

    TaskRemindBackListener(TaskRemindListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
