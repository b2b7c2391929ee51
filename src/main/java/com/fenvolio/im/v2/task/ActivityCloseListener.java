/*
 * Closes the given UserClassActivity by calling its finish method when the attached view is
 * clicked.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {
    final UserClassActivity activity;

    ActivityCloseListener(UserClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
