/*
 * Click listener calling selectTab(1) on ChildStudyInfo, which switches the strip to week periods
 * and reloads.
 */
package com.fenvolio.im.v2.ch.parent;

import android.view.View;

class StudyWeekClickListener implements View.OnClickListener {
    final ChildStudyInfo activity;

    StudyWeekClickListener(ChildStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
    }
}
