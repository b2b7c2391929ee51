/*
 * Links the grade ViewPager of CompleteOtherStudentInfoActivity to its tab indicator. The selected
 * index goes to moveIndicator unchanged, and scroll offsets and state changes are ignored, so the
 * indicator jumps rather than follows a drag.
 */
package com.fenvolio.im.v2.ch.activities;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the tab indicator under the tab of the grade page shown.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final CompleteOtherStudentInfoActivity activity;

    TabPageChangeListener(CompleteOtherStudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.moveIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
