/*
 * Closes the lesson task screen when the view it is attached to is clicked.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final LessonTaskActivity activity;

    CloseClickListener(LessonTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
