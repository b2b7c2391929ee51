/*
 * Closes the info activity it was built with whenever the attached view is clicked.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class InfoFinishClickListener implements View.OnClickListener {
    final ActivityInfoActivity activity;

    InfoFinishClickListener(ActivityInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
