/*
 * Closes the owning StatisticsActivity when the view it is attached to, the back button, is
 * clicked.
 */
package com.fenvolio.im.v3.statistics;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final StatisticsActivity activity;

    FinishClickListener(StatisticsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
