/*
 * Keeps WorkNewFragment's tab strip in step with its ViewPager. While a page is dragged, the tab
 * indicator follows the scroll offset. When a page settles, its index becomes selectedSubject, its
 * tab is highlighted and then selected, and selecting the tab notifies the tab layout's selection
 * listeners.
 */
package com.fenvolio.im.v2.campus.fragment;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

class WorkNewPageListener implements ViewPager.OnPageChangeListener {

    final WorkNewFragment fragment;

    WorkNewPageListener(WorkNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.fragment.tabLayout.setScrollPosition(position, positionOffset, true);
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.selectedSubject = position;
        this.fragment.highlightTab(position, true);
        TabLayout.Tab tabAt = this.fragment.tabLayout.getTabAt(position);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
