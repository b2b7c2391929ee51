/*
 * Touch listener on the task list that hides the viewMore panel on any touch. It returns false so
 * the list still scrolls and handles clicks.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {
    final LessonTaskActivity taskActivity;

    TouchHideListener(LessonTaskActivity taskActivity) {
        this.taskActivity = taskActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        taskActivity.viewMore.setVisibility(View.GONE);
        return false;
    }
}
