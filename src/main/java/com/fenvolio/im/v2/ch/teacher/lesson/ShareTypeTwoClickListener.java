/*
 * Sends share type "2" to shareLesson on the share activity when clicked; the One and Three
 * listeners send "1" and "3".
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

class ShareTypeTwoClickListener implements View.OnClickListener {

    final LessonShareActivity activity;

    ShareTypeTwoClickListener(LessonShareActivity lessonShareActivity) {
        this.activity = lessonShareActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareLesson("2");
    }
}
