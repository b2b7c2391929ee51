/*
 * Hands page selections from the class-info ViewPager to its activity. Only onPageSelected does
 * any work, passing the new page index to moveIndicator. The scroll-offset and scroll-state
 * callbacks stay empty.
 */
package com.fenvolio.im.v2.ch.teacher;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the tab indicator under the tab of the page shown.
 */
class ClassInfoPageChangeListener implements ViewPager.OnPageChangeListener {
    final ClassInfoActivity activity;

    ClassInfoPageChangeListener(ClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This is called with the zero-based index of the newly selected page, after both swipes
        // and setCurrentItem calls.
        activity.moveIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
