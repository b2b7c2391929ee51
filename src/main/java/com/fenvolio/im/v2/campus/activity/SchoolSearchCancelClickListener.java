/*
 * Cancel button listener for SchoolSearchActivity; a tap closes the screen reached through that
 * activity's own activity field.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class SchoolSearchCancelClickListener implements View.OnClickListener {
    final SchoolSearchActivity activity;

    SchoolSearchCancelClickListener(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes the activity held in activity.activity, not the listener's own field.
        activity.activity.finish();
    }
}
