/*
 * Keeps AssignmentCardActivity's TabLayout in step with its ViewPager. Scrolling moves the tab
 * indicator with the page, and selecting a page records the position, highlights that tab and
 * selects it.
 */
package com.fenvolio.im.v3.answer;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final AssignmentCardActivity activity;

    TabPageChangeListener(AssignmentCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator follows the partial scroll offset, so it slides between tabs during a
        // swipe.
        activity.tabLayout.setScrollPosition(position, positionOffset, true);
    }

    @Override
    public void onPageSelected(int position) {
        // The position is stored before highlightTab runs.
        activity.currentPosition = position;
        activity.highlightTab(position, true);
        TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
