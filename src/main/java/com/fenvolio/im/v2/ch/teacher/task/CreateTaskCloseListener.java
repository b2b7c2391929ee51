/*
 * Finishes the create-task activity on click. No result or data is set before closing.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class CreateTaskCloseListener implements View.OnClickListener{
    final CreateTaskActivity activity;
    CreateTaskCloseListener(CreateTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
