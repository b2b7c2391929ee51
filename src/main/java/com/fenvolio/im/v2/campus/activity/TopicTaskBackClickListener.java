/*
 * Title back button handler for TopicTaskListActivity that calls its onBackPressed.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class TopicTaskBackClickListener implements View.OnClickListener {


    final TopicTaskListActivity activity;

    TopicTaskBackClickListener(TopicTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
