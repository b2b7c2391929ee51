/*
 * Clears the lesson title, drops any picked lesson id, hides the next view, resets the lesson
 * filter with an empty query and hides the keyboard.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final LessonCreateActivity activity;

    ClearTextClickListener(LessonCreateActivity lessonCreateActivity) {
        this.activity = lessonCreateActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.titleEdit.setText("");
        // SubmitLessonClickListener then passes this null lessonId to saveLesson.
        this.activity.lessonId = null;
        this.activity.nextView.setVisibility(View.GONE);
        this.activity.filterLessons("");
        this.activity.hideKeyboard();
    }
}
