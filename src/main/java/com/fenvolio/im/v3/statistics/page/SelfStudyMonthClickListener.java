/*
 * Month tab tap handler that switches the owning SelfStudyFragment to period 2, the month view.
 */
package com.fenvolio.im.v3.statistics.page;

import android.view.View;

class SelfStudyMonthClickListener implements View.OnClickListener {
    final SelfStudyFragment owner;

    SelfStudyMonthClickListener(SelfStudyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.switchPeriod(2);
    }
}
