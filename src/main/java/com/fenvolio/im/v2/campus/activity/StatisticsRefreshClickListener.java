/*
 * Loads the statistics again by calling the activity's getData when the attached view is clicked.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class StatisticsRefreshClickListener implements View.OnClickListener {

    final PreviewStatisticsActivity activity;

    StatisticsRefreshClickListener(PreviewStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getData();
    }

}
