package com.fenvolio.im.v3.answer;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the tab indicator, the highlighted tab and the activity's current position in step with
 * the pager.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final AssignmentCardActivity activity;

    TabPageChangeListener(AssignmentCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Moves the indicator along while dragging, before the page is settled.
        activity.tabLayout.setScrollPosition(i, v, true);
    }

    @Override
    public void onPageSelected(int i) {
        activity.currentPosition = i;
        activity.highlightTab(i, true);
        TabLayout.Tab tabAt = activity.tabLayout.getTabAt(i);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
