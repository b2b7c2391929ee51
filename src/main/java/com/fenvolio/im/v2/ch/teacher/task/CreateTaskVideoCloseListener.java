/*
 * Finishes the video list screen on click. No result or data is set before closing.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class CreateTaskVideoCloseListener implements View.OnClickListener{
    final CreateTaskVideoActivity activity;
    CreateTaskVideoCloseListener(CreateTaskVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
