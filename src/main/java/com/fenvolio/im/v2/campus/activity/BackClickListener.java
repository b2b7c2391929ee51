/*
 * Click listener that sends any click on its view to the activity's back handling, so a view on
 * screen acts the same as the system back key.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TopicUnfinishTaskListActivity activity;
    BackClickListener(TopicUnfinishTaskListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
