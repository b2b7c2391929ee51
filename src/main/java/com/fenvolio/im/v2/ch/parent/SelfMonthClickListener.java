/*
 * Click listener that asks ChildSelfStudyInfo to switch to period type 2; the week listener passes
 * 1.
 */
package com.fenvolio.im.v2.ch.parent;

import android.view.View;

class SelfMonthClickListener implements View.OnClickListener {
    final ChildSelfStudyInfo activity;

    SelfMonthClickListener(ChildSelfStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchType(2);
    }
}
