package com.fenvolio.im.v2.mine;

import android.view.View;

/**
 * Back button handler that closes the statistics screen.
 */
class StudyStatisticsCloseListener implements View.OnClickListener {

    final StudyStatisticsActivity activity;

    StudyStatisticsCloseListener(StudyStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
