/*
 * Closes the activities screen when its back control is clicked, by finishing the owning
 * ActivitiesActivity.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class ActivitiesBackClickListener implements View.OnClickListener {

    final ActivitiesActivity activity;

    ActivitiesBackClickListener(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
