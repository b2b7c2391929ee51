/*
 * Click handler that moves the info-completion screen's pager to page 1.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class TabOneClickListener implements View.OnClickListener{

    final CompleteOtherStudentInfoActivity activity;

    TabOneClickListener(CompleteOtherStudentInfoActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onClick(View view) {
        // Page index 1 is the second page; the pager's adapter must hold at least two pages.
        activity.pager.setCurrentItem(1);
    }
}
