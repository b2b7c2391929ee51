/*
 * Sends a click on the back control to the podcast home activity's own back handling.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class PodCastBackClickListener implements View.OnClickListener {
    final PodCastHomepageActivity activity;

    PodCastBackClickListener(PodCastHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
