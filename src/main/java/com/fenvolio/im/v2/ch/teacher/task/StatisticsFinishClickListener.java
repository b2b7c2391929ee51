/*
 * Click handler that finishes the held statistics activity. It saves nothing and passes no result
 * back before the screen closes.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class StatisticsFinishClickListener implements View.OnClickListener {

    final StatisticsActivity activity;


    StatisticsFinishClickListener(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Used as the back button handler, it closes the statistics screen.
        activity.finish();
    }
}
