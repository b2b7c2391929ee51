/*
 * Reacts to tab changes in WorkNewFragment. Selecting a tab smoothly scrolls the ViewPager to the
 * same index, highlights the tab and loads data for the fragment's selected subject id.
 * Unselecting a tab clears its highlight, and reselecting does nothing.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.google.android.material.tabs.TabLayout;

class WorkNewTabListener implements TabLayout.OnTabSelectedListener {

    final WorkNewFragment fragment;

    WorkNewTabListener(WorkNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.fragment.viewPager.setCurrentItem(tab.getPosition(), true);
        this.fragment.highlightTab(tab.getPosition(), true);
        this.fragment.loadSubjectData(this.fragment.getActivity(), String.valueOf(this.fragment.getSelectedSubjectId()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.fragment.highlightTab(tab.getPosition(), false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
