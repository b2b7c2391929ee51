/*
 * Hides moreView on any touch of the attached view and returns false, so the touch still reaches
 * the view's own handling.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.MotionEvent;
import android.view.View;

class LessonTouchHideListener implements View.OnTouchListener {
    final LessonActivity activity;
    LessonTouchHideListener(LessonActivity a){this.activity=a;}
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                activity.moreView.setVisibility(View.GONE);
                return false;

            }
}
