/*
 * Forwards a tap on the page's network-error view to V3BaseActivity.retryLoad.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

/**
 * Loads the page again when its network-error view is tapped.
 */
class RetryLoadClickListener implements View.OnClickListener {
    final V3BaseActivity activity;

    RetryLoadClickListener(V3BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The listener holds no state of its own, so every tap repeats the activity's load.
        activity.retryLoad();
    }
}
