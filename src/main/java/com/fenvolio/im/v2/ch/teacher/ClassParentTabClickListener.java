/*
 * Switches ClassInfoActivity to its second page by moving the tab indicator to index 1 and then
 * showing page 1 of the view pager.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class ClassParentTabClickListener implements View.OnClickListener {

    final ClassInfoActivity activity;

    ClassParentTabClickListener(ClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moveIndicator(1);
        activity.viewPager.setCurrentItem(1);
    }
}
