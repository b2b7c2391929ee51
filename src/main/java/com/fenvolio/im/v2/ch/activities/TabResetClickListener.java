/*
 * Moves the info screen's pager back to its first page, index 0, when the bound view is clicked.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class TabResetClickListener implements View.OnClickListener {
    final CompleteStudentInfoActivity activity;

    TabResetClickListener(CompleteStudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pager.setCurrentItem(0);
    }
}
