/*
 * Week tab tap handler that asks the owning SchoolStudyFragment to switch to range 1.
 */
package com.fenvolio.im.v3.statistics.page;

import android.view.View;

class SchoolWeekClickListener implements View.OnClickListener {
    final SchoolStudyFragment owner;
    SchoolWeekClickListener(SchoolStudyFragment containing) {
        super();
        owner = containing;
    }
    @Override
    public final void onClick(View view) {
        owner.switchRange(1);
    }
}
