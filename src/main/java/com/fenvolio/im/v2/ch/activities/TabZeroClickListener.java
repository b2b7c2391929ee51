/*
 * Click handler that moves the info-completion screen's pager to page 0.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener{

    final CompleteOtherStudentInfoActivity activity;

    TabZeroClickListener(CompleteOtherStudentInfoActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onClick(View view) {
        // Page index 0 is the first page of the pager's adapter.
        activity.pager.setCurrentItem(0);
    }
}
