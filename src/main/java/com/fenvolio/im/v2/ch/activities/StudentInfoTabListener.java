/*
 * Switches the student-info pager to page index 1 when its tab is clicked.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class StudentInfoTabListener implements View.OnClickListener {
    final CompleteStudentInfoActivity activity;

    StudentInfoTabListener(CompleteStudentInfoActivity completeStudentInfoActivity) {
        this.activity = completeStudentInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(1);
    }
}
