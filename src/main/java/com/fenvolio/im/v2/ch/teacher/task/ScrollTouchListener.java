/*
 * Hides the keyboard on every second finger release over the scroll view by flipping the
 * activity's shared touchActive flag on each ACTION_UP.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

    final PushTaskActivity activity;


    ScrollTouchListener(PushTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (activity.touchActive) {
                activity.hideKeyboard();
                activity.touchActive = false;
            } else {
                activity.touchActive = true;
            }
        }
        // Returning false leaves the event to the scroll view, so scrolling still works.
        return false;
    }
}
