/*
 * Click handler for LockedKPointActivity that finishes the activity, closing the locked screen.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class LockedFinishClickListener implements View.OnClickListener {
    final LockedKPointActivity activity;

    LockedFinishClickListener(LockedKPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
