/*
 * Sends a back tap in PodcastHistoryActivity through onBackPressed, so the activity's normal back
 * handling runs.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {
    final PodcastHistoryActivity activity;

    HistoryBackClickListener(PodcastHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
