/*
 * Finishes the LessonActivity it was built with when clicked.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class LessonCloseListener implements View.OnClickListener {
    final LessonActivity activity;
    LessonCloseListener(LessonActivity a){this.activity=a;}
        @Override
        public void onClick(View v) {
            activity.finish();
        }
}
