/*
 * Closes the share screen when its back control is clicked, by calling finish on the
 * LessonShareActivity passed in.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {

    final LessonShareActivity activity;

    ShareBackClickListener(LessonShareActivity lessonShareActivity) {
        this.activity = lessonShareActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
