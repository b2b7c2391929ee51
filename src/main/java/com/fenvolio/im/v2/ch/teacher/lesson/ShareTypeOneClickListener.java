/*
 * Sends share type "1" to shareLesson on the share activity when clicked; the Two and Three
 * listeners send "2" and "3".
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

class ShareTypeOneClickListener implements View.OnClickListener {

    final LessonShareActivity activity;

    ShareTypeOneClickListener(LessonShareActivity lessonShareActivity) {
        this.activity = lessonShareActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareLesson("1");
    }
}
