/*
 * Closes the collection screen when the bound view is clicked.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class CollectFinishListener implements View.OnClickListener {
    final VideoCollectActivity activity;

    CollectFinishListener(VideoCollectActivity videoCollectActivity) {
        this.activity = videoCollectActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
