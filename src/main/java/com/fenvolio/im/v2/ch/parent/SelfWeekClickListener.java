/*
 * Click listener that asks ChildSelfStudyInfo to switch to period type 1; the month listener
 * passes 2.
 */
package com.fenvolio.im.v2.ch.parent;

import android.view.View;

class SelfWeekClickListener implements View.OnClickListener {
    final ChildSelfStudyInfo activity;

    SelfWeekClickListener(ChildSelfStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchType(1);
    }
}
