/*
 * Back button handler that calls the activity's onBackPressed, so the title back button behaves
 * like the system back key.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class TopicSubjectBackClickListener implements View.OnClickListener {

    final TopicSubjectStatisticsActivity activity;

    TopicSubjectBackClickListener(TopicSubjectStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
