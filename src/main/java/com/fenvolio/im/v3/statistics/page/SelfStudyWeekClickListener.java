/*
 * Week tab tap handler that switches the owning SelfStudyFragment to period 1, the week view.
 */
package com.fenvolio.im.v3.statistics.page;

import android.view.View;

class SelfStudyWeekClickListener implements View.OnClickListener {
    final SelfStudyFragment owner;

    SelfStudyWeekClickListener(SelfStudyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.switchPeriod(1);
    }
}
