/*
 * Closes the notice activity it was built with whenever the attached view is clicked.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class NoticeFinishClickListener implements View.OnClickListener {
    final NoticeActivity activity;

    NoticeFinishClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
