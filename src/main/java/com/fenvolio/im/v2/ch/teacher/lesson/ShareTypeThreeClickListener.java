/*
 * Sends share type "3" to shareLesson on the share activity when clicked; the One and Two
 * listeners send "1" and "2".
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

class ShareTypeThreeClickListener implements View.OnClickListener {

    final LessonShareActivity activity;

    ShareTypeThreeClickListener(LessonShareActivity lessonShareActivity) {
        this.activity = lessonShareActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareLesson("3");
    }
}
