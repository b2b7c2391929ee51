/*
 * Closes the score activity by calling finish on it when the title back button it is attached to
 * is tapped.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final TaskNormalScoreActivity activity;

    BackClickListener(TaskNormalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
