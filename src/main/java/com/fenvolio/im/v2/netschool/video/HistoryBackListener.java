/*
 * Closes the watch-history screen when the title bar's back control, to which VideoHistoryActivity
 * attaches it, is clicked.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class HistoryBackListener implements View.OnClickListener{

    final VideoHistoryActivity activity;

    HistoryBackListener(VideoHistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
