/*
 * Closes the score screen when its back control is clicked, by calling finish on the
 * LessonScoreActivity passed in.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

class ScoreBackClickListener implements View.OnClickListener {

    final LessonScoreActivity activity;

    ScoreBackClickListener(LessonScoreActivity lessonScoreActivity) {
        this.activity = lessonScoreActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
