/*
 * Opens the screen for posting a new show when CampusShowActivity's post button is clicked, using
 * the activity's own context for the intent.
 */
package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.view.View;

/**
 * Opens the screen that posts a new show.
 */
class CampusShowPushListener implements View.OnClickListener {
    final CampusShowActivity activity;

    CampusShowPushListener(CampusShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getActivity(), PushShowActivity.class));
    }
}
