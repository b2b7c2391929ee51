/*
 * Hides the keyboard on every second finger release over the view it is attached to, counting
 * releases with the activity's shared pending flag.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.MotionEvent;
import android.view.View;

class TouchToggleListener implements View.OnTouchListener {

    final LessonCreateActivity activity;

    TouchToggleListener(LessonCreateActivity lessonCreateActivity) {
        this.activity = lessonCreateActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // ACTION_UP: every second release hides the keyboard
            case 1:
                // First release sets pending, the second hides the keyboard and clears it, so the
                // count starts over.
                if (this.activity.pending) {
                    this.activity.hideKeyboard();
                    this.activity.pending = false;
                    break;
                }
                this.activity.pending = true;
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
