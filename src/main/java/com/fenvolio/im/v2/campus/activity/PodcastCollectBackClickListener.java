/*
 * Back button listener for PodcaseCollectActivity that runs the activity's own back handling on a
 * tap.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class PodcastCollectBackClickListener implements View.OnClickListener {
    final PodcaseCollectActivity activity;

    PodcastCollectBackClickListener(PodcaseCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same as the system back key.
        activity.onBackPressed();
    }
}
