/*
 * Month tab tap handler that asks the owning SchoolStudyFragment to switch to range 2.
 */
package com.fenvolio.im.v3.statistics.page;

import android.view.View;

class SchoolMonthClickListener implements View.OnClickListener {
    final SchoolStudyFragment owner;
    SchoolMonthClickListener(SchoolStudyFragment containing) {
        super();
        owner = containing;
    }
    @Override
    public final void onClick(View view) {
        owner.switchRange(2);
    }
}
