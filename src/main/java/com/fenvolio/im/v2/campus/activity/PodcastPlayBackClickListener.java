/*
 * The back control of PodcastPlayTopicActivity: a click goes through onBackPressed so the
 * activity's own back handling runs.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class PodcastPlayBackClickListener implements View.OnClickListener {
    final PodcastPlayTopicActivity activity;

    PodcastPlayBackClickListener(PodcastPlayTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
