/*
 * Hides the lesson screen's tip overlay when it is clicked.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

final class HideTipClickListener implements View.OnClickListener {
    final LessonTaskActivity activity;

    HideTipClickListener(LessonTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.guideView.setVisibility(View.GONE);
    }
}
