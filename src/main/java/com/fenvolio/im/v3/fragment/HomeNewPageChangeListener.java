/*
 * When a page settles, it stores the index in selectedIndex, restyles the tab through highlightTab
 * and selects the matching TabLayout tab. While dragging, it only moves the indicator. Scroll
 * state changes are ignored.
 */
package com.fenvolio.im.v3.fragment;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the home TabLayout in step with the ViewPager, both while dragging and once a page
 * settles.
 */
class HomeNewPageChangeListener implements ViewPager.OnPageChangeListener {
    HomeNewPageChangeListener(HomeNewFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    final HomeNewFragment homeFragment;

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Moves the tab indicator with the drag offset, v running from 0 to 1 between page i and i
        // + 1.
        homeFragment.tabLayout.setScrollPosition(i, v, true);
    }

    @Override
    public void onPageSelected(int i) {
        // selectedIndex is set before highlightTab runs, so that method already sees the new page.
        homeFragment.selectedIndex = i;
        homeFragment.highlightTab(i, true);
        TabLayout.Tab tab = homeFragment.tabLayout.getTabAt(i);
        if(tab != null){
            // getTabAt returns null when i is out of range, so select only runs for a real tab.
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
