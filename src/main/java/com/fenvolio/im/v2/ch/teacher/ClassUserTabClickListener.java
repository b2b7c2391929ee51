/*
 * Switches ClassInfoActivity to its first page by moving the tab indicator to index 0 and then
 * showing page 0 of the view pager.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class ClassUserTabClickListener implements View.OnClickListener {

    final ClassInfoActivity activity;

    ClassUserTabClickListener(ClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moveIndicator(0);
        activity.viewPager.setCurrentItem(0);
    }
}
