/*
 * Drops any picked lesson id, shows the next view and hides the keyboard; unlike
 * ClearTextClickListener it keeps the title text and the filter as they are.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final LessonCreateActivity activity;

    ResetClickListener(LessonCreateActivity lessonCreateActivity) {
        this.activity = lessonCreateActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.lessonId = null;
        this.activity.nextView.setVisibility(View.VISIBLE);
        this.activity.hideKeyboard();
    }
}
