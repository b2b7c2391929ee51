/*
 * Click listener calling selectTab(2) on ChildStudyInfo, which switches the strip to month periods
 * and reloads.
 */
package com.fenvolio.im.v2.ch.parent;

import android.view.View;

class StudyMonthClickListener implements View.OnClickListener {
    final ChildStudyInfo activity;

    StudyMonthClickListener(ChildStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(2);
    }
}
