/*
 * On a click, closes the search screen by calling finish() on the activity stored in
 * PodcastSearchActivity's activity field.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class FinishSearchClickListener implements View.OnClickListener {
    final PodcastSearchActivity activity;

    FinishSearchClickListener(PodcastSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.finish();
    }
}
