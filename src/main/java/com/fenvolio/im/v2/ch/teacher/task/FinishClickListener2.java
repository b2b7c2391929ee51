package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

    final StatisticsActivity activity;


    FinishClickListener2(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Used as the back button handler, it closes the statistics screen.
        activity.finish();
    }
}
