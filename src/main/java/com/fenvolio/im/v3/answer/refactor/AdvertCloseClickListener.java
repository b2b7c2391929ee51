/*
 * Closes the advert detail screen on click by finishing the activity this listener was built with.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

class AdvertCloseClickListener implements View.OnClickListener {
    final AdvertDetailActivity activity;
    AdvertCloseClickListener(AdvertDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
