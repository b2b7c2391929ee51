/*
 * Keeps the home fragment's TabLayout in step with its ViewPager. Scroll progress moves the tab
 * indicator while the user drags, and a settled page updates the tab text colors and selects the
 * matching tab.
 */
package com.fenvolio.im.v3.fragment;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passing true also updates the selected tab's text as the indicator moves.
        fragment.tabLayout.setScrollPosition(position, positionOffset, true);
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateTabTextColor(position, true);
        TabLayout.Tab tab = fragment.tabLayout.getTabAt(position);
        // getTabAt returns null for a position that has no tab, so selection is skipped then.
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
