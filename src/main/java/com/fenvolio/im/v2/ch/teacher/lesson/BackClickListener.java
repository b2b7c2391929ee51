/*
 * Closes the lesson creation screen when its back control is clicked, by calling finish on the
 * activity passed in.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final LessonCreateActivity activity;

    BackClickListener(LessonCreateActivity lessonCreateActivity) {
        this.activity = lessonCreateActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
