/*
 * Keeps the fragment's ViewPager and tab highlighting in step with TabLayout selection, and
 * triggers a subject load when the selected index differs from the one last loaded.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.Logger;
import com.google.android.material.tabs.TabLayout;

class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final HomeNewFragment fragment;
    HomeTabSelectedListener(HomeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.viewPager.setCurrentItem(tab.getPosition(), true);
        fragment.highlightTab(tab.getPosition(), true);
        Logger.verbose(fragment.selectedIndex+"======tab======="+tab.getPosition()+"-------------"+fragment.pendingTabIndex+"==="+ fragment.tabLayout);
        // pendingTabIndex remembers the index last loaded, so selecting the same index again does
        // not call loadSelectedSubject a second time.
        if (fragment.selectedIndex != fragment.pendingTabIndex) {
            fragment.pendingTabIndex = fragment.selectedIndex;
            fragment.loadSelectedSubject();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        fragment.highlightTab(tab.getPosition(), false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
